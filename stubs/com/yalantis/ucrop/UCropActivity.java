// Stand-in for the uCrop crop screen: no UI; cuts the largest centred x:y part, fits it in the max size, writes a JPEG to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent vIntent = getIntent();
		Uri vSource = vIntent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
		Uri vDestination = vIntent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
		// With no ratio set, this stub crops a centred square, while uCrop starts at the picture's
		// own ratio and lets the user change it.
		float vRatioX = vIntent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1);
		float vRatioY = vIntent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
		int vMaxWidth = vIntent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, Integer.MAX_VALUE);
		int vMaxHeight = vIntent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE);

		Intent vResult = new Intent();
		try {
			Bitmap vBitmap;
			try (InputStream vIn = getContentResolver().openInputStream(vSource)) {
				vBitmap = BitmapFactory.decodeStream(vIn);
			}
			if (vBitmap == null) {
				throw new IllegalArgumentException("cannot decode " + vSource);
			}

			// 取中央最大的 x:y 區塊
			int vWidth = vBitmap.getWidth();
			int vHeight = vBitmap.getHeight();
			int vCropWidth = vWidth;
			int vCropHeight = Math.max(1, Math.round(vWidth * vRatioY / vRatioX));
			if (vCropHeight > vHeight) {
				vCropHeight = vHeight;
				vCropWidth = Math.max(1, Math.round(vHeight * vRatioX / vRatioY));
			}
			Bitmap vCrop = Bitmap.createBitmap(vBitmap, (vWidth - vCropWidth) / 2, (vHeight - vCropHeight) / 2, vCropWidth, vCropHeight);

			// only scaled down, keeping the ratio
			float vScale = Math.min((float) vMaxWidth / vCropWidth, (float) vMaxHeight / vCropHeight);
			if (vScale < 1) {
				vCrop = Bitmap.createScaledBitmap(vCrop, Math.max(1, Math.round(vCropWidth * vScale)), Math.max(1, Math.round(vCropHeight * vScale)), true);
			}

			try (OutputStream vOut = new FileOutputStream(vDestination.getPath())) {
				vCrop.compress(Bitmap.CompressFormat.JPEG, 90, vOut);
			}
		}
		catch (Exception e) {
			// This error result carries no exception, unlike uCrop's, which puts the error in the
			// result intent.
			setResult(UCrop.RESULT_ERROR, vResult);
			finish();
			return;
		}

		vResult.setData(vDestination);
		vResult.putExtra(UCrop.EXTRA_OUTPUT_URI, vDestination);
		setResult(RESULT_OK, vResult);
		finish();
	}
}
