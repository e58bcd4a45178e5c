package studio.norvavel.library.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

public class FileInfo {
	// 選取圖片: the system's image picker; the result comes back to onActivityResult with pRequestCode
	public static void OpenChooseImageActivity(Activity pActivity, String pTitle, int pRequestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		pActivity.startActivityForResult(Intent.createChooser(intent, pTitle), pRequestCode);
	}

	// 暫存目錄 for the cropped pictures
	public static File getExternalAccessDir(Context pContext) {
		File dir = pContext.getExternalFilesDir(null);
		return (dir != null) ? dir : pContext.getFilesDir();
	}

	// 舊版圖片目錄
	public static String getDefaultPath(String pName) {
		return Environment.getExternalStorageDirectory() + "/" + pName;
	}
}
