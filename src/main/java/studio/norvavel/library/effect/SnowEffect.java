package studio.norvavel.library.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

// 雪花效果: a transparent overlay of falling flakes; it takes no touches, so the cards below stay clickable
public class SnowEffect extends View {
	private final int gWidth, gHeight;
	private final float[] gX, gY, gSpeed, gRadius;
	private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random gRandom = new Random();
	private boolean gEnabled;

	// pSpread: the flakes start scattered over the screen (true) or above its top (false)
	public SnowEffect(Context pContext, int pWidth, int pHeight, int pFlakes, boolean pEnabled, boolean pSpread) {
		super(pContext);
		setClickable(false);
		setFocusable(false);
		gWidth = pWidth;
		gHeight = pHeight;
		gX = new float[pFlakes];
		gY = new float[pFlakes];
		gSpeed = new float[pFlakes];
		gRadius = new float[pFlakes];
		for (int i = 0; i < pFlakes; i++)
			newFlake(i, (pSpread ? 1 : -1) * gRandom.nextFloat() * gHeight);
		gPaint.setColor(Color.WHITE);
		gPaint.setAlpha(200);
		gEnabled = pEnabled;
	}

	private void newFlake(int i, float pY) {
		gX[i] = gRandom.nextFloat() * gWidth;
		gY[i] = pY;
		gRadius[i] = 2 + gRandom.nextFloat() * 5;
		gSpeed[i] = 1 + gRadius[i] * 0.6f;
	}

	public void setSnowEnabled() {
		gEnabled = true;
		invalidate();
	}

	// nothing keeps running afterwards: the next draw only clears
	public void setSnowDisabled() {
		gEnabled = false;
		invalidate();
	}

	// each frame moves the flakes and asks for the next frame while enabled and shown
	@Override
	protected void onDraw(Canvas canvas) {
		if (!gEnabled)
			return;
		for (int i = 0; i < gX.length; i++) {
			gY[i] += gSpeed[i];
			gX[i] += (gRandom.nextFloat() - 0.5f) * 2;
			if (gY[i] > gHeight + gRadius[i])
				newFlake(i, -gRadius[i]);
			canvas.drawCircle(gX[i], gY[i], gRadius[i], gPaint);
		}
		postInvalidateOnAnimation();
	}
}
