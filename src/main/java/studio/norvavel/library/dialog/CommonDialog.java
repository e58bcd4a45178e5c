/*
 * Builds AlertDialogs for leaving the game and for plain messages, then restyles their buttons
 * through setDialogButtonImage. One leave dialog hands OK to the caller. The other finishes the
 * activity itself.
 */
package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Common dialogs of the game: leave confirmation, messages and the look of dialog buttons.
 */
public class CommonDialog
{
	private static final String gDefaultReturnHomeMessage = "要離開遊戲, 回到首頁嗎?";
	/**
	 * An opaque ARGB color, with alpha 0xFF.
	 */
	private static final int gButtonTextColor = 0xFF1565C0;
	private static final float gButtonTextSizeSp = 18f;

	// 確認離開遊戲; OK 交給 onOk 處理, 取消不做事
	public static void AppWillBeReturnHome(Activity activity, boolean[] askCloseFlag, String message, DialogInterface.OnClickListener onOk)
	{
		// A null message falls back to gDefaultReturnHomeMessage.
		AlertDialog dialog = new AlertDialog.Builder(activity)
			.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
			.setMessage(message == null ? gDefaultReturnHomeMessage : message)
			.setPositiveButton(android.R.string.ok, onOk)
			.setNegativeButton(android.R.string.cancel, null)
			.show();
		// Styling runs after show() because an AlertDialog creates its buttons only when it is
		// shown.
		setDialogButtonImage(activity, dialog);
	}

	// 顯示訊息後離開遊戲
	public static void AppWillBeReturnHome(final Activity activity, final boolean[] askCloseFlag, String message)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity)
			.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which)
				{
					// The flag is reset through the caller's one-element array before the activity
					// ends. Because the dialog cannot be cancelled, OK is the only way out of it.
					askCloseFlag[0] = false;
					activity.finish();
				}
			})
			.show();
		setDialogButtonImage(activity, dialog);
	}

	// 對話框按鈕的外觀 (按鈕可能不存在)
	public static void setDialogButtonImage(Context context, AlertDialog dialog)
	{
		int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
		for (int w : which)
		{
			Button b = dialog.getButton(w);
			// Dialogs here set only some of the three buttons (Prompt sets just the positive one),
			// so missing buttons are skipped.
			if (b == null)
				continue;
			b.setTextColor(gButtonTextColor);
			b.setTextSize(TypedValue.COMPLEX_UNIT_SP, gButtonTextSizeSp);
		}
	}

	// 訊息對話框
	public static void Prompt(Context context, int type, String title, String message, long delay)
	{
		AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null)
			.show();
		setDialogButtonImage(context, dialog);
	}
}
