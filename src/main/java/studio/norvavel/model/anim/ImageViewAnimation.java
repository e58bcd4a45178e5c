package studio.norvavel.model.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageViewAnimation {
	private static final ImageView.ScaleType[] gAlignScaleType = {ImageView.ScaleType.CENTER_CROP,
			ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END};

	// 翻牌動畫: turns pView on pProperty from pFrom to pTo; at the midpoint the face becomes pFront
	// (background) with the animated asset pAssetFile over it, placed by pAlign (none for "").
	// At the end the property is set back to pFrom, so the view is not left mirrored.
	// pRef1, pFlag and pRef2 are not used (the callers pass null, false, null).
	public static void FlipAnimation(final Activity pActivity, final ImageView pView, String pProperty,
			final String pAssetFile, Object pRef1, final int pAlign, final Bitmap pFront, boolean pFlag,
			final float pFrom, float pTo, long pDuration, Object pRef2) {
		final Property<View, Float> property = Property.of(View.class, Float.class, pProperty);
		final boolean[] swapped = {false};
		ObjectAnimator animator = ObjectAnimator.ofFloat(pView, property, pFrom, pTo);
		animator.setDuration(pDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator pAnimation) {
				if (!swapped[0] && pAnimation.getAnimatedFraction() >= 0.5f) {
					swapped[0] = true;
					setFace(pActivity, pView, pAssetFile, pAlign, pFront);
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator pAnimation) {
				if (!swapped[0]) {
					swapped[0] = true;
					setFace(pActivity, pView, pAssetFile, pAlign, pFront);
				}
				property.set(pView, pFrom);
			}
		});
		animator.start();
	}

	// 牌面: the same look as a face-up card
	private static void setFace(Activity pActivity, ImageView pView, String pAssetFile, int pAlign, Bitmap pFront) {
		pView.setBackground(new BitmapDrawable(pActivity.getResources(), pFront));
		if (pAssetFile == null || pAssetFile.isEmpty()) {
			pView.setImageDrawable(null);
			return;
		}
		if (pAlign >= 0 && pAlign < gAlignScaleType.length) pView.setScaleType(gAlignScaleType[pAlign]);
		Glide.with(pActivity).load(Uri.parse("file:///android_asset/" + pAssetFile)).into(pView);
	}
}
