/*
 * Shows a translucent red text banner near the top of the screen when the given month-day matches
 * a known holiday.
 */
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A plain holiday banner over the screen on the holidays it knows.
 */
public class HolidayLayout
{
	// 節日 (MMdd) 及文字
	private static final int[] gHolidayDays = {101, 214, 1225};
	/**
	 * Parallel to gHolidayDays: same index, same holiday.
	 */
	private static final String[] gHolidayTexts = {"新年快樂!", "情人節快樂!", "聖誕快樂!"};

	public static void showLayout(Activity activity, int year, int monthDay, int width, int height)
	{
		for (int i = 0; i < gHolidayDays.length; i++)
		{
			// monthDay is month × 100 + day, e.g. 14 February is 214.
			if (gHolidayDays[i] != monthDay)
				continue;
			TextView banner = new TextView(activity);
			banner.setText(gHolidayTexts[i]);
			banner.setTextColor(Color.WHITE);
			banner.setTextSize(20);
			banner.setGravity(Gravity.CENTER);
			banner.setBackgroundColor(0x80C62828);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			// The banner sits one eighth of the screen height below the top.
			lp.topMargin = height / 8;
			activity.addContentView(banner, lp);
			// At most one banner is added per call, but each call adds a new view.
			return;
		}
	}
}
