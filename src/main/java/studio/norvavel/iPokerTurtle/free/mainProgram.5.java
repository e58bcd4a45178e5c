package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import studio.norvavel.iPokerTurtle.free.poker.PokerCard;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {
	private int gPlayer; //0='me' 1=ComputerA 2=ComputerB 3=ComputerC
	
	private int gVersion=1;
	private String gPreferenceDB=null;

	private float px=1;
	private float pxW=1;
	private float pxH=1;

	private int gAvailableHeight;
	private int gScreenWidth;

	private TextView gCutoutTextViewL;
	private TextView gCutoutTextViewR;

	private int gCurrentScore;
	private int gMaxScore;

	private final int[] gBackgroundAlphaMarkColor={0,1,0,0,0,0,0,0};

	//Bitmap
	private Bitmap[] gFaceBitmap; //玩家頭像圖

	//控制用
	private ImageView[] gFace; //玩家頭像
	private int[][] gFaceLoc; //頭像 x y loc
	private int[][] gFaceSize; //頭像 x y size
	private int gPersonCardWidth;
	private int gPersonCardHeight;
	private int gPersonOriginalY;
	private int gComputerCardWidth;
	private int gComputerCardHeight;
	private int gComputerCardDistV;
	private TextView[] gFaceOrderNum; //剩餘牌數
	private ImageView[] gPage; //牌的圖片 index = 牌號


	//各玩家手牌的牌號
	private final int[][] gPageNum=
		{{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}
		,{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}
		,{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}
		,{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}
	};
	/**
	 * The card count is this value plus one.
	 */
	private final int[] gPageOrder={-1,-1,-1,-1}; //各玩家最後一張牌的index, -1=無牌
	/**
	 * Finish rank per player, 0 while still holding cards.
	 */
	private final int[] gCompletePlayer={0,0,0,0}; //完成順序

	private int gDrawCardFromPlayer; //抽哪個player的牌
	private int gSayEnable; //抽牌時是否聲音
	//選單
	private boolean[] gFuncThrowChecked={false,false,false,false}; //各玩家是否已執行funcThrow

	//遊戲相關設定
	private int gWinner;

	private String[] gPlayerName;  //每個玩家的名子
	private String[] gPlayerVoicePrefix; //每個玩家聲音的prefix
	private int gVoicePlayType;
	private int gPlayerVoiceWhichScene;
	private int gPlayerVoiceCardType;
	private int gPlayerVoiceFlowerColor; //style_?
	private int gPlayerVoiceNum; //num_?
	private int gPlayerVoiceRunType; //style 0, num 1, type 2
	private MediaPlayer gMp;

	//動畫相關
	private boolean gAnimationRunningFlag;
    Handler handler;

	private View gDrawCardLayout; //抽牌畫面

	private ExecutorService TASK_EXECUTOR;

	/**
	 * Toggles heart_big every times[0] milliseconds while the draw layout is visible, until
	 * gGameRunningFlag goes false; interrupted sleeps are ignored.
	 */
	private class HeartAsyncTask extends AsyncTask<Integer, Integer, String> {
		//doInBackground会在副执行绪中执行动作
	    protected String doInBackground(Integer... times) {
	    	while(gGameRunningFlag) {
	    		try {
					Thread.sleep(times[0]);
		    	} catch (Exception e) {

				}
	    		//透过一个publishProgress方法来更新ＵＩ
	    		publishProgress();
	    	}
	        return null;
	    }
	    //将doInBackground透过publishProgress方法传递过来的值来更新ＵＩ
	    protected void onProgressUpdate(Integer... times) {
		    if(gDrawCardLayout.getVisibility()==View.VISIBLE) {
				if(((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).getVisibility()==View.VISIBLE) {
					((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
				}else{
					((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.VISIBLE);
				}
		    }
	    }
	}

    /**
     * Stored images use codes -11, -12 and -13 for players 1, 2 and 3, any other player using -11.
     * A stored image gets 10px rounded corners and a 5px shadow; without one the bundled drawable
     * is used, and for player 0 the slot stays null. The result is also kept in gFaceBitmap.
     */
    private Bitmap getComputerPlayerCustomImage(int player) {
    	int faceCode;
    	if(player==2) {
    		faceCode=-12;
    	}else if(player==3) {
    		faceCode=-13;
    	}else{
    		faceCode=-11;
    	}
		gFaceBitmap[player]=PokerCard.convertDbBlobToBitmap(this,gPreferenceDB,gVersion,faceCode,"pic_image");
		if(gFaceBitmap[player]!=null) {
			gFaceBitmap[player]= RoundRadiusImage.generateRoundRadius(gFaceBitmap[player],(int)(10*px));
			gFaceBitmap[player]= ShadowImage.generateShadow(gFaceBitmap[player],(int)(5*px));
		}else{
			if(player==1) {
				gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
			}else if(player==2) {
				gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
			}else if(player==3) {
				gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
			}
		}
		return gFaceBitmap[player];
    }

	/**
	 * The one-argument Html.fromHtml used for the title is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	public void showTitle()
	{
		if(Build.VERSION.SDK_INT>=35) {
			//Android 15, Edge to Edge
			if(baseModel.gCutoutHeight > 0) {
				// Black label with blue score when the background type is 1 and mark flag 0 is
				// set, or the type is 2 or more; otherwise white with cyan.
				boolean isLightText = (WallpaperProcess.gBackgroundTypeReturnValue == 1 && gBackgroundAlphaMarkColor[0] == 1) || WallpaperProcess.gBackgroundTypeReturnValue >= 2;
				gCutoutTextViewL.setText(Html.fromHtml("" +
					(isLightText ? "<font color='#000000'>" : "<font color='#FFFFFF'>") +
					getString(R.string.label_title_score) + "</font>" +
					(isLightText ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gCurrentScore + "</font>"
				, 0));
				gCutoutTextViewR.setText(Html.fromHtml("" +
					(isLightText ? "<font color='#000000'>" : "<font color='#FFFFFF'>") +
					getString(R.string.label_title_max_score2) + "</font>" +
					(isLightText ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gMaxScore + "</font>", 0));
			}else{
				this.setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_title_score) + "</font><font color='#0000FF'>" + gCurrentScore + "</font> " +
						"<font color='#000000'>" + getString(R.string.label_title_max_score) + "</font><font color='#0000FF'>" + gMaxScore + "</font> "));
			}
		}else{
			this.setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_title_score) + "</font><font color='#0000FF'>" + gCurrentScore + "</font> " +
					"<font color='#000000'>" + getString(R.string.label_title_max_score) + "</font><font color='#0000FF'>" + gMaxScore + "</font> "));
		}
	}

	private int[] pageInitLocation(int player,int pageOrder) {
		int[] pageLoc = new int[] { 0, 0 }; // pageLoc[0] = deltaX, [1] = deltaY
		int deltaX, deltaY, cardWidth, cardHeight;
		switch(player) {
			case 0: //person
				// With one card gPageOrder is 0, so this float division gives Infinity, the int
				// cast turns it into Integer.MAX_VALUE, and the clamp below brings it back to one
				// card width plus 2px. Example: width 1080, px 1, card 100 and ten cards give
				// (1080-4-100)/9 = 108, clamped to 102.
				deltaX = (int)(((float)gScreenWidth - (float)2 * px - (float)2 * px - (float)gPersonCardWidth) / (float)gPageOrder[player]);
				cardWidth = gPersonCardWidth;
				if(deltaX> cardWidth + (float)2 * px){
					deltaX =(int)(cardWidth + (float)2 * px);
				}
				pageLoc = new int[] { (int) ((float)2 * px + (float)deltaX * pageOrder), gPersonOriginalY };
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						gPersonCardHeight,
						pageLoc[0], pageLoc[1]));
				break;
			case 1: //右邊 right
				cardWidth = gComputerCardWidth;
				cardHeight = gComputerCardHeight;
				pageLoc[0] = gScreenWidth - cardWidth;
				// With one card gPageOrder is 0, so spacing is fixed at 0 instead of dividing by
				// zero.
				if (gPageOrder[player] > 0) {
					deltaY = (int) (((float) (gFaceLoc[player][1] - gFaceSize[2][1]) - (float)3 * px - (float)15 * px - cardHeight) / gPageOrder[player]);
				} else {
					deltaY = 0;
				}
				if (deltaY > cardHeight + (float)2 * px) {
					deltaY = (int) (cardHeight + (float)2 * px);
				}
				// Cards stack upward from 3px above the face, each later card deltaY higher.
				pageLoc[1] = gFaceLoc[player][1] - (int)((float)3 * px) - cardHeight - deltaY * pageOrder;
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						cardHeight,
						pageLoc[0], pageLoc[1]));
				break;
			case 2: //上邊 top
				cardWidth = gComputerCardWidth;
				cardHeight = gComputerCardHeight;
				pageLoc[1] = 5;
				if (gPageOrder[player] > 0) {
					deltaX = (int) (((float) (gFaceLoc[player][0] - gFaceSize[3][0]) - (float)6 * px - (float)15 * px - cardWidth) / gPageOrder[player]);
				} else {
					deltaX = 0;
				}
				if (deltaX > cardWidth + (float)2 * px) {
					deltaX = (int) (cardWidth + (float)2 * px);
				}
				// Cards run leftward from 6px left of the face.
				pageLoc[0] = gFaceLoc[player][0] - (int)((float)6 * px) - cardWidth - deltaX * pageOrder;
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						cardHeight,
						pageLoc[0], pageLoc[1]));
				break;
			case 3: //左邊 left
				cardWidth = gComputerCardWidth;
				cardHeight = gComputerCardHeight;
				pageLoc[0] = 5;
				if (gPageOrder[player] > 0) {
					deltaY = (int) (gComputerCardDistV * 16 / gPageOrder[player]);
				} else {
					deltaY = 0;
				}
				if (deltaY > cardHeight + (float)2 * px) {
					deltaY = (int) (cardHeight + (float)2 * px);
				}
				// Cards run downward from 3px below gFaceSize[3][1].
				pageLoc[1] = gFaceSize[3][1] + (int)((float)3 * px) + deltaY * pageOrder;
				gPage[gPageNum[player][pageOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(
						cardWidth,
						cardHeight,
						pageLoc[0], pageLoc[1]));
				break;
		}
		return pageLoc;
	}
	
	/**
	 * Pages are refreshed before the end checks so gPageOrder already reflects this hand and an
	 * emptied player is skipped by GetNextPlayer.
	 */
	private void PlayerMapPageEnd(int player,String type) {
		//reset pages
		RefreshPlayerPages(player);
		//hide player
		showOrHidePlayer(player,false);
		//check all game complete
		if(IsOnlyOneHasCards()) {
			gameOverBeforeProcess();
		}else{
			//process draw card
			int nextPlayer =GetNextPlayer(player);
			//show player
			showOrHidePlayer(nextPlayer,true);
			
			// "throw" passes on until the turn comes back to the winner, or to player 0 when
			// gWinner is -1; then the prompt shows and drawing starts from that player 1500 ms
			// later.
			if(type.equals("throw")) {
				if(nextPlayer!=(gWinner==-1?0:gWinner)) {
					//檢查是否全部人以曾經丟過牌
					new PlayerMapPagesAsyncTask(nextPlayer,0,type).execute();
				}else{
					if(gWinner==-1) {
						ShowPromptImage(R.drawable.draw_from_starter,"scale");
					}else{
						ShowPromptImage(R.drawable.draw_from_winner,"scale");
					}
					handler.postDelayed(new Runnable() {
						public void run() {
							gPlayer=(gWinner==-1?0:gWinner);
							DrawCardStage(gPlayer);
						}
					}, 1500);
				}
			}else if(type.equals("funcThrow")) {
				// Each player is marked once; when the next player is already marked everyone has
				// had a turn, so the marks are cleared for the next round.
				gFuncThrowChecked[player] = true;
				//檢查所以人是否遊玩過
				if(!gFuncThrowChecked[nextPlayer]) {
					//next run
					new PlayerMapPagesAsyncTask(nextPlayer,0,type).execute();
				}else{
					//clear 
					for(int p=0;p<4;p++) {
						gFuncThrowChecked[p] = false;
					}
					gPlayer=nextPlayer;
					//next run
					DrawCardStage(gPlayer);
				}
			}else{
				gPlayer=nextPlayer;
				//next run draw card
				DrawCardStage(gPlayer);
			}
		}
	}
	/**
	 * One compaction pass: each empty slot below the last index takes the first filled slot after
	 * it, so the hand ends packed from slot 0.
	 */
	private void RefreshPlayerPages(int player) {
		//先暫時清除中間有空格
		for(int orderIndex=0;orderIndex<=gPageOrder[player]-1;orderIndex++) {
			if(gPageNum[player][orderIndex]==-1) {
				for(int orderIndex2=orderIndex+1; orderIndex2<=gPageOrder[player]; orderIndex2++){
					if(gPageNum[player][orderIndex2]!=-1) {
						gPageNum[player][orderIndex]=gPageNum[player][orderIndex2];
						gPageNum[player][orderIndex2]=-1;
						break;
					}
				}
			}
		}
		//後間設定card pages數
		gPageOrder[player]=-1;
		for(int i=0;i<=13;i++) {
			if(gPageNum[player][i]!=-1) {
				gPageOrder[player]++;
			}
		}
		//重新定位
		gFaceOrderNum[player].setText(gPageOrder[player]+1+"");
		for(int orderIndex=0;orderIndex<=gPageOrder[player];orderIndex++) {
			if(gPageNum[player][orderIndex]!=-1) {
				pageInitLocation(player,orderIndex);
				gPage[gPageNum[player][orderIndex]].bringToFront();
			}
		}
		//this player complete
		if(gPageOrder[player]<0) {
			// The rank is the highest rank given so far plus one, so the first player to empty a
			// hand gets 1 and 0 still means not finished.
			int max_sort=0;
			for(int i=0;i<4;i++){
				if(gCompletePlayer[i]>max_sort) {
					max_sort=gCompletePlayer[i];
				}
			}
			gCompletePlayer[player]=max_sort+1;
		}
	}
	
	private void PersonVoicePlay(int which_scene) {
		gPlayerVoiceWhichScene=which_scene;
    	if (gMp==null) {
    		gMp = new MediaPlayer(); //only a time
    		gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  
                public void onCompletion(MediaPlayer mp) {  
                	PersonVoicePlayCompleteProcess();
                }
    		});
    	}		 
		// The one player is reused, so it is reset before each new data source is set.
		gMp.reset();
		try {
			AssetFileDescriptor file;
			String filePart="";
			if(gPlayerVoiceWhichScene==1) {
	    		if(gPlayerVoiceRunType==0) {
	    			filePart="style_"+gPlayerVoiceFlowerColor;
	    		}else if(gPlayerVoiceRunType==1) {
	    			// Example: 1 plays num_4, 10 plays num_13, 11 plays num_1, 13 plays num_3.
	    			filePart=(gPlayerVoiceNum<=10?"num_"+(gPlayerVoiceNum+3):"num_"+(gPlayerVoiceNum-10));
	    		}else if(gPlayerVoiceRunType==2) {
	    			filePart="type_"+gPlayerVoiceCardType;
	    		}
			}else{
				// Scene 0 plays "pass"; every scene other than 0 and 1 plays "example".
				filePart=(gPlayerVoiceWhichScene==0?"pass":"example");
			}
			file=this.getAssets().openFd(gPlayerVoicePrefix[gVoicePlayType] + "_" + filePart + ".mp3");
			gMp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
    		file.close();
			gMp.prepare();
			gMp.start();  
    	}catch(Exception e){ 
    		PersonVoicePlayCompleteProcess();
    	}
	}
	
	/**
	 * Precondition: at least one player has gPageOrder >= 0, otherwise this loop never ends. Index
	 * 3 wraps to 0 and finished players are skipped.
	 */
	private int GetNextPlayer(int player) {
		boolean is_next_player_found = false;
		while (!is_next_player_found) {
			player = player + 1;
			if (player > 3) {
				player = 0;
			}
			if (gPageOrder[player] >= 0) is_next_player_found = true;
		}
		return player;
	}
	
	private int GetPreviousPlayer(int player) {
		boolean is_last_player_found = false;
		while (!is_last_player_found) {
			player = player - 1;
			if (player < 0) {
				player = 3;
			}
			if (gPageOrder[player] >= 0) is_last_player_found = true;
		}
		return player;
	}
	
	private boolean IsOnlyOneHasCards() {
		int count_havecards = 0;
		for(int p=0;p<=3;p++) {
			if(gPageOrder[p]>=0) {
				count_havecards++;
			}
		}
		// Also true once player 0 has no cards, which ends the game even while several computers
		// still hold cards.
		return (count_havecards==1 || gPageOrder[0]<0);
	}

	//顯示抽牌畫面
	private void ShowDrawCardLayout(int player,int from_player){
		gDrawCardFromPlayer=from_player;
		//被抽牌人的牌數決定每行顯示張數
		int line_limit=4;
		int maxPersonCards=gPageOrder[from_player];
		// maxPersonCards is the last index, so 10 here means eleven cards.
		if(maxPersonCards>=10)line_limit=5;//card number greater than 9
		if(maxPersonCards>=12)line_limit=6; //card number greater than 11
		int I2_width=(int)(560*pxW);
		int I2_height=(int)(520*pxH);
		if(maxPersonCards>line_limit)I2_height+=gPersonCardHeight+(20*pxH);
		int LeftTop_X=(gScreenWidth-I2_width)/2;
		int LeftTop_Y=(gAvailableHeight-I2_height)/2;
		gDrawCardLayout.setVisibility(View.VISIBLE);
		gDrawCardLayout.bringToFront();
		gDrawCardLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(I2_width,
				I2_height,LeftTop_X,LeftTop_Y));
		//抽牌人名子/頭像換成抽牌人
		((ImageView)gDrawCardLayout.findViewById(R.id.draw_player_pic)).setImageDrawable(gFace[player].getDrawable());
		((TextView)gDrawCardLayout.findViewById(R.id.draw_player_desc)).setText((player==0?getString(R.string.label_me):gPlayerName[player])+" "+getString(R.string.label_draw_card));
		//被拿牌人設定名子/頭像
		((ImageView)gDrawCardLayout.findViewById(R.id.from_player_pic)).setImageDrawable(gFace[from_player].getDrawable());
		((TextView)gDrawCardLayout.findViewById(R.id.from_player_desc)).setText((from_player==0?getString(R.string.me):gPlayerName[from_player])+" "+getString(R.string.label_draw_card_who_card));
		//是否選擇报牌
		((CheckBox)gDrawCardLayout.findViewById(R.id.draw_say_check)).setChecked(gSayEnable==1);
		//卡片排列間距
		int cardsPerLine=(maxPersonCards==0?1:maxPersonCards);
		if(cardsPerLine>line_limit)cardsPerLine=line_limit;
		// cardsPerLine was forced to at least 1 above, so this never divides by zero; dividing the
		// width left after both margins and one card by cardsPerLine makes the last card of a full
		// row end 10*pxW from the right edge.
		int runwidth=(int)((I2_width-(10*pxW)-(10*pxW)-gPersonCardWidth)/cardsPerLine);
		//隨機排列
		List<Integer> randomList = new ArrayList<Integer>();
		for(int i=0;i<=gPageOrder[from_player];i++){
			randomList.add(gPageNum[from_player][i]);
		}
		for(int i=0;i<=gPageOrder[from_player];i++) {
			// A random remaining card is placed at each step and then removed, so a card's
			// position does not reveal its place in the hand.
			int index = (int)(Math.random()*randomList.size());
			ImageView layout=(ImageView)gPage[randomList.get(index)];
			int width=gPersonCardWidth;
			int height=gPersonCardHeight;

			// The first row holds indices 0 to line_limit, that is line_limit+1 cards; later
			// indices restart at column 0 on a second row. Example: line_limit 4 and eight cards
			// put five on the first row and three on the second.
			int tempX=(i>line_limit?i-(line_limit+1):i);
			int LeftTop_X2=(int)(LeftTop_X+(10*pxW)+(runwidth*tempX));
			float Remain_height1=gPageOrder[from_player]<=line_limit?0:(gPersonCardHeight+(20*pxW));
			float Remain_height2=I2_height-200*pxH-gPersonCardHeight-Remain_height1; //扣除邊界*2及卡片高後剩餘高
			float LeftTop_Y2=LeftTop_Y+(100*pxH)+(Remain_height2/2)+(i>line_limit?gPersonCardHeight+(20*pxW):0);
			layout.setLayoutParams(ViewProcess.setRelativeLayoutParams(width, height, LeftTop_X2, (int)LeftTop_Y2));
			
			gPage[randomList.get(index)].bringToFront();
			
			randomList.remove(index);
		}
		//person card face
		boolean red_heart_exist=false;
		for(int i=0;i<=gPageOrder[0];i++) {
			// Card number 52 in the person's hand picks person_face3 and hides both hearts;
			// without it the blink task is started.
			if(gPageNum[0][i]==52) {
				red_heart_exist=true;
			}
		}
		if(!red_heart_exist){
			gFace[0].setImageResource(R.drawable.person_face1);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_small)).setVisibility(View.VISIBLE);
			// The task's doInBackground does not return while the game runs, so it is started on
			// TASK_EXECUTOR rather than with execute(), whose shared serial queue it would
			// otherwise hold up.
			new HeartAsyncTask().executeOnExecutor(TASK_EXECUTOR, 400);
		}else{
			gFace[0].setImageResource(R.drawable.person_face3);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_big)).setVisibility(View.INVISIBLE);
			((ImageView)gDrawCardLayout.findViewById(R.id.heart_small)).setVisibility(View.INVISIBLE);
		}
		gAnimationRunningFlag=false;
		if(gSayEnable==1) {
			new SayChooseMeAsyncTask().execute();
		}
	}
}
