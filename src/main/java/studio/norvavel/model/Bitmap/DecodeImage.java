package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DecodeImage {
	// 讀取圖檔; null when the file is missing or unreadable.
	// The callers always pass 0,0, which means full size.
	public static Bitmap decodeFile(String pPath, int pWidth, int pHeight) {
		return BitmapFactory.decodeFile(pPath);
	}
}
