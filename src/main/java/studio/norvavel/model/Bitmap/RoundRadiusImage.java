/*
 * Returns a rounded-corner copy of a bitmap by painting a round rectangle whose fill is the
 * source, drawn through a shader.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundRadiusImage {
	// 圓角: a new bitmap of the same size with corners of pRadius px
	public static Bitmap generateRoundRadius(Bitmap pBitmap, int pRadius) {
		if (pBitmap == null) return null;
		Bitmap result = Bitmap.createBitmap(pBitmap.getWidth(), pBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The rectangle matches the bitmap's size exactly, so the shader maps each pixel onto
		// itself and CLAMP never shows; the source bitmap is only read.
		paint.setShader(new BitmapShader(pBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(result).drawRoundRect(new RectF(0, 0, pBitmap.getWidth(), pBitmap.getHeight()), pRadius, pRadius, paint);
		return result;
	}
}
