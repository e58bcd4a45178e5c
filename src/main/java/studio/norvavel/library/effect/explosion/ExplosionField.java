package studio.norvavel.library.effect.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// 爆炸效果: a transparent field over the window content; explode() bursts a view's picture into particles
public class ExplosionField extends View {
	private static final int GRID = 24;          // particles per row and column
	private final List<Burst> gBursts = new ArrayList<>();
	private final List<ValueAnimator> gAnimators = new ArrayList<>();
	private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random gRandom = new Random();

	// one exploded picture: particles start at (x, y) and fly with (vx, vy) per second
	private static class Burst {
		final List<float[]> gMove = new ArrayList<>();    // x, y, vx, vy
		final List<Integer> gColor = new ArrayList<>();
		float gRadius;
		float gTime;                                       // 0..1
	}

	public ExplosionField(Activity pActivity) {
		super(pActivity);
	}

	// the field already over this content, or a new one laid over it
	public static ExplosionField attach2Window(Activity pActivity) {
		ViewGroup content = pActivity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof ExplosionField)
				return (ExplosionField) content.getChildAt(i);
		ExplosionField field = new ExplosionField(pActivity);
		content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	// stops and removes every burst
	public void clear() {
		for (ValueAnimator animator : new ArrayList<>(gAnimators))
			animator.cancel();
		gAnimators.clear();
		gBursts.clear();
		invalidate();
	}

	// pHide: the view is set invisible while it bursts; pShowAfter: it is shown again afterwards.
	// Alpha and scale are not touched, so later code only needs setVisibility to show it again.
	public void explode(final View pView, boolean pHide, final boolean pShowAfter) {
		int w = pView.getWidth(), h = pView.getHeight();
		if (w <= 0 || h <= 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pView.draw(new Canvas(bitmap));
		int[] viewLoc = new int[2], fieldLoc = new int[2];
		pView.getLocationOnScreen(viewLoc);
		getLocationOnScreen(fieldLoc);

		final Burst burst = new Burst();
		burst.gRadius = Math.min(w, h) / (2f * GRID) + 1;
		for (int i = 0; i < GRID; i++) {
			for (int j = 0; j < GRID; j++) {
				int px = (int) ((i + 0.5f) * w / GRID), py = (int) ((j + 0.5f) * h / GRID);
				int color = bitmap.getPixel(px, py);
				if ((color >>> 24) == 0)
					continue;
				burst.gMove.add(new float[] {
						viewLoc[0] - fieldLoc[0] + px, viewLoc[1] - fieldLoc[1] + py,
						(gRandom.nextFloat() - 0.5f) * w * 1.5f, (gRandom.nextFloat() - 0.8f) * h * 1.5f });
				burst.gColor.add(color);
			}
		}
		bitmap.recycle();
		gBursts.add(burst);
		if (pHide && pView.getVisibility() == View.VISIBLE)
			pView.setVisibility(View.INVISIBLE);

		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				burst.gTime = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				gBursts.remove(burst);
				gAnimators.remove(animator);
				if (pShowAfter)
					pView.setVisibility(View.VISIBLE);
				invalidate();
			}
		});
		gAnimators.add(animator);
		animator.start();
	}

	// particles fly out, fall and fade
	@Override
	protected void onDraw(Canvas canvas) {
		for (Burst burst : gBursts) {
			float t = burst.gTime;
			for (int i = 0; i < burst.gMove.size(); i++) {
				float[] p = burst.gMove.get(i);
				gPaint.setColor(burst.gColor.get(i));
				gPaint.setAlpha((int) (Color.alpha(burst.gColor.get(i)) * (1 - t)));
				canvas.drawCircle(p[0] + p[2] * t, p[1] + p[3] * t + 600 * t * t, burst.gRadius * (1 - t / 2), gPaint);
			}
		}
	}
}
