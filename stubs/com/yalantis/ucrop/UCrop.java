// Stand-in for the uCrop picture cropper: start() opens the stand-in's own UCropActivity, which crops without any UI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
	public static final int REQUEST_CROP = 69;
	public static final int RESULT_ERROR = 96;

	/**
	 * These keys are package-private in this stub, whereas uCrop makes them public.
	 */
	static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
	static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
	static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
	static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
	static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
	static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

	private final Intent gIntent = new Intent();

	private UCrop(Uri pSource, Uri pDestination) {
		gIntent.putExtra(EXTRA_INPUT_URI, pSource);
		gIntent.putExtra(EXTRA_OUTPUT_URI, pDestination);
	}

	public static UCrop of(Uri pSource, Uri pDestination) {
		return new UCrop(pSource, pDestination);
	}

	public UCrop withAspectRatio(float pX, float pY) {
		gIntent.putExtra(EXTRA_ASPECT_RATIO_X, pX);
		gIntent.putExtra(EXTRA_ASPECT_RATIO_Y, pY);
		return this;
	}

	public UCrop withMaxResultSize(int pWidth, int pHeight) {
		gIntent.putExtra(EXTRA_MAX_SIZE_X, pWidth);
		gIntent.putExtra(EXTRA_MAX_SIZE_Y, pHeight);
		return this;
	}

	public void start(Activity pActivity) {
		gIntent.setClass(pActivity, UCropActivity.class);
		pActivity.startActivityForResult(gIntent, REQUEST_CROP);
	}
}
