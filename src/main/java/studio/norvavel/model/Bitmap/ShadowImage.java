package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ShadowImage {
	// 陰影: a new bitmap, pSize px larger on every side, with a grey shadow around the picture
	public static Bitmap generateShadow(Bitmap pBitmap, int pSize) {
		if (pBitmap == null) return null;
		return drawGlow(pBitmap, pSize, 0x80000000);
	}

	// 光暈: puts a pColor glow around the view's current picture (setting the plain picture back undoes it)
	public static void generateShadow(ImageView pView, int pRadius, int pColor) {
		Drawable drawable = pView.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) return;
		pView.setImageBitmap(drawGlow(((BitmapDrawable) drawable).getBitmap(), pRadius, pColor));
	}

	private static Bitmap drawGlow(Bitmap pBitmap, int pSize, int pColor) {
		Bitmap result = Bitmap.createBitmap(pBitmap.getWidth() + 2 * pSize, pBitmap.getHeight() + 2 * pSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		if (pSize > 0) {
			// blurred outline of the picture's shape
			Paint paint = new Paint();
			paint.setColor(pColor);
			paint.setMaskFilter(new BlurMaskFilter(pSize, BlurMaskFilter.Blur.NORMAL));
			Bitmap alpha = pBitmap.extractAlpha();
			canvas.drawBitmap(alpha, pSize, pSize, paint);
			alpha.recycle();
		}
		canvas.drawBitmap(pBitmap, pSize, pSize, null);
		return result;
	}
}
