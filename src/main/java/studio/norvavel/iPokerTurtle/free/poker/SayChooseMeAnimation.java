/*
 * Plays a short speech-bubble animation over an image. It raises the image, after 150 ms shows the
 * text centred above it, and after another 800 ms lowers the image and hides the text. The steps
 * are chained through one Handler. stop cancels any pending steps and lowers the image at once.
 */
package studio.norvavel.iPokerTurtle.free.poker;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SayChooseMeAnimation {
	private final Handler handler = new Handler();
	private ImageView iv;
	private TextView tv;
	private String gSayText;
	private int gMoveHeight;

	public SayChooseMeAnimation(ImageView iv,TextView tv,String gSayText){
		this.iv=iv;
		this.tv=tv;
		this.gSayText=gSayText;
		
		// Computed once at construction, so the image must already be laid out; a height of 0
		// gives no movement.
		gMoveHeight=iv.getHeight() / 4;
	}
	
	public void start(){
		setImageViewStatus(1);
	}

	public void stop(){
		// Drops the steps still pending, so the image is lowered only once.
		handler.removeCallbacksAndMessages(null);
		setImageViewStatus(3);
	}
	
	private void setImageViewStatus(int iStatus){
		if (iStatus==1) {
			iv.setY(iv.getY() - gMoveHeight);
			handler.postDelayed(new Runnable() {
			    public void run() {
					setImageViewStatus(2);
			    }
			}, 150);
		} else if (iStatus==2){
			tv.setVisibility(View.VISIBLE);
			tv.bringToFront();
			tv.setText(gSayText);
			// Centres the text over the image. For example, an image at x 50 with width 100 and
			// text width 160 puts the text at 50 - 30 = 20.
			tv.setX(iv.getX() - (tv.getWidth() - iv.getWidth()) / 2);
			tv.setY(iv.getY() - tv.getHeight() - gMoveHeight / 4);
			handler.postDelayed(new Runnable() {
				public void run() {
					setImageViewStatus(3);
				}
			}, 800);
			
		} else if (iStatus==3){
			iv.setY(iv.getY() + gMoveHeight);
			tv.setVisibility(View.GONE);
		}
	}	

}
