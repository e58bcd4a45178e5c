package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageChooseStyle {
	// 調整圖片大小: mode 1 (the only one used) stretches to exactly pWidth x pHeight.
	// Always draws into a new bitmap, so the caller may recycle the result but not the source.
	public static Bitmap Adjust(Bitmap pBitmap, int pMode, int pWidth, int pHeight) {
		if (pBitmap == null) return null;
		Bitmap result = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(pBitmap, null, new Rect(0, 0, pWidth, pHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}
}
