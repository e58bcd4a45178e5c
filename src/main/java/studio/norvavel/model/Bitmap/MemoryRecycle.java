/*
 * Frees a bitmap's pixel memory and ignores null or already-recycled bitmaps.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;

public class MemoryRecycle {
	// 回收圖片記憶體
	public static void bitmapRecycle(Bitmap pBitmap) {
		if (pBitmap != null && !pBitmap.isRecycled()) pBitmap.recycle();
	}
}
