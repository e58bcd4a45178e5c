/*
 * Public static screen measurements shared across the app, plus two helpers: a message box with a
 * single OK button, and a store search for the developer's apps.
 */
package studio.norvavel.model;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// 共用的畫面尺寸與小工具
public class baseModel {

	// px; 0 where there is none
	public static int gCutoutHeight = 0;
	public static int gBottomNavigatorHeight = 0;

	// 只有 OK 鍵的訊息框 (title null = none)
	public static void showDialog(Context pContext, String pTitle, String pMessage) {
		new AlertDialog.Builder(pContext)
				.setTitle(pTitle)
				.setMessage(pMessage)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	// 開啟商店的開發者作品列表
	public static void myViewAllApp(Context pContext, int pType) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:norvavel"));
		try {
			// If no installed app handles the market scheme, startActivity throws and the call
			// quietly does nothing.
			pContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no store app
		}
	}

}
