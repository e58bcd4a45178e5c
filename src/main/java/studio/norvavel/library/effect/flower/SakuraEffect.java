/*
 * Draws 30 pink ovals that fall, drift right and turn, moving a fixed step per frame, so their
 * speed follows the frame rate. Each frame redraws from onDraw and schedules the next one only
 * while enabled. A petal leaving the screen is reset above the top edge.
 */
package studio.norvavel.library.effect.flower;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

// 櫻花效果: a transparent overlay of falling, turning petals; it takes no touches
public class SakuraEffect extends View {
	private static final int PETALS = 30;
	private final int gWidth, gHeight;
	private final float[] gX = new float[PETALS], gY = new float[PETALS], gSpeed = new float[PETALS];
	private final float[] gSize = new float[PETALS], gAngle = new float[PETALS], gTurn = new float[PETALS];
	private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random gRandom = new Random();
	private boolean gEnabled;

	/**
	 * Petals start scattered over the full height, so the screen is already filled on the first
	 * frame.
	 */
	public SakuraEffect(Context pContext, int pWidth, int pHeight, boolean pEnabled) {
		super(pContext);
		setClickable(false);
		setFocusable(false);
		gWidth = pWidth;
		gHeight = pHeight;
		for (int i = 0; i < PETALS; i++)
			newPetal(i, gRandom.nextFloat() * gHeight);
		gPaint.setColor(0xDDFFB7C5);
		gEnabled = pEnabled;
	}

	private void newPetal(int i, float pY) {
		gX[i] = gRandom.nextFloat() * gWidth;
		gY[i] = pY;
		// Sizes run 8 to 18 px, fall speed 1 to 3 px per frame, and turn −3 to +3 degrees per
		// frame.
		gSize[i] = 8 + gRandom.nextFloat() * 10;
		gSpeed[i] = 1 + gRandom.nextFloat() * 2;
		gAngle[i] = gRandom.nextFloat() * 360;
		gTurn[i] = (gRandom.nextFloat() - 0.5f) * 6;
	}

	public void setSakuraEnabled() {
		gEnabled = true;
		invalidate();
	}

	// nothing keeps running afterwards: the next draw only clears
	public void setSakuraDisabled() {
		gEnabled = false;
		invalidate();
	}

	// each frame moves the petals and asks for the next frame while enabled and shown
	@Override
	protected void onDraw(Canvas canvas) {
		if (!gEnabled)
			return;
		for (int i = 0; i < PETALS; i++) {
			gY[i] += gSpeed[i];
			// Each petal drifts right at half its fall speed, e.g. 2 px down gives 1 px right.
			gX[i] += gSpeed[i] * 0.5f;
			gAngle[i] += gTurn[i];
			// Leaving past the bottom or right edge respawns the petal at y = −size, just above
			// the top, so it slides back in.
			if (gY[i] > gHeight + gSize[i] || gX[i] > gWidth + gSize[i])
				newPetal(i, -gSize[i]);
			canvas.save();
			canvas.rotate(gAngle[i], gX[i], gY[i]);
			// The oval is twice as wide as it is tall. save and restore keep each petal's rotation
			// from carrying over to the next one.
			canvas.drawOval(gX[i] - gSize[i], gY[i] - gSize[i] / 2, gX[i] + gSize[i], gY[i] + gSize[i] / 2, gPaint);
			canvas.restore();
		}
		// When disabled, onDraw returns before this call, so the frame loop stops by itself.
		postInvalidateOnAnimation();
	}
}
