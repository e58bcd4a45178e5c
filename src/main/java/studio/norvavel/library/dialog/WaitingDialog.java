package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * A task that shows its message in a waiting dialog while it runs.
 * Subclasses override doInBackground and onProgressUpdate.
 */
@SuppressWarnings("deprecation")
public abstract class WaitingDialog extends AsyncTask<String, String, String>
{
	private final Activity gActivity;
	private final String gMessage;
	private ProgressDialog gProgressDialog;

	public WaitingDialog(Activity activity, String message)
	{
		gActivity = activity;
		gMessage = message;
	}

	@Override
	protected void onPreExecute()
	{
		gProgressDialog = ProgressDialog.show(gActivity, null, gMessage, true, false);
	}

	@Override
	protected void onPostExecute(String result)
	{
		// 畫面已關閉時不處理
		if (gProgressDialog != null && gProgressDialog.isShowing() && !gActivity.isDestroyed())
			gProgressDialog.dismiss();
		gProgressDialog = null;
	}
}
