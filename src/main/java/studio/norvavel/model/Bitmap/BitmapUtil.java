package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
	// 位元組轉圖片; null when the bytes are not a picture
	public static Bitmap bytesToBitmap(byte[] pData) {
		return BitmapFactory.decodeByteArray(pData, 0, pData.length);
	}
}
