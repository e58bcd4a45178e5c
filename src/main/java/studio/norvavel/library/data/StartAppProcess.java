/*
 * Starts the home activity with the launch values as Intent extras, then closes the launcher, and
 * gives ad slots a dark gray background.
 */
package studio.norvavel.library.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

// 啟動流程: 把啟動參數交給首頁
public class StartAppProcess {

	// Starts pClass with the launch values as Intent extras, then ends the launcher
	public static void run(Activity pActivity, Class<?> pClass, boolean pPayment, String pAdMobKeyword,
			int pAdMobNotShowScore, String pAbout, boolean pTestMode) {
		Intent intent = new Intent(pActivity, pClass);
		// These keys must match the ones HomeBasic.getDefault reads back.
		intent.putExtra("appPayment", pPayment);
		intent.putExtra("admobKeyword", pAdMobKeyword);
		intent.putExtra("admobNotShowScore", pAdMobNotShowScore);
		intent.putExtra("about", pAbout);
		intent.putExtra("appTestMode", pTestMode);
		pActivity.startActivity(intent);
		// Finishing removes the launcher from the back stack, so Back from the started screen does
		// not return to it.
		pActivity.finish();
	}

	// 廣告位置的底色
	public static void setAdMobBackground(ImageView pImageView) {
		pImageView.setBackgroundColor(Color.DKGRAY);
	}

}
