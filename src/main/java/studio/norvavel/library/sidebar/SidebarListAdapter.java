/*
 * Turns four parallel lists, indexed by position, into side-drawer rows that are built in code.
 * getCount follows the titles list, so the description, icon and badge lists need at least as many
 * entries. getView takes a recycled row or one from newRow, fills its fixed child slots, hides an
 * empty description and blanks any zero image.
 */
package studio.norvavel.library.sidebar;

import java.util.List;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of the side drawer: icon, title, description and badge (icon or badge 0 = none).
 */
public class SidebarListAdapter extends BaseAdapter
{
	private final Context gContext;
	private final List<String> gTitles;
	private final List<String> gDescs;
	private final List<Integer> gIcons;
	private final List<Integer> gBadges;
	/**
	 * Read once, so every row uses the same dp-to-px factor.
	 */
	private final float gDensity;

	public SidebarListAdapter(Context context, List<String> titles, List<String> descs, List<Integer> icons, List<Integer> badges)
	{
		gContext = context;
		gTitles = titles;
		gDescs = descs;
		gIcons = icons;
		gBadges = badges;
		gDensity = context.getResources().getDisplayMetrics().density;
	}

	public int getCount()
	{
		// The count comes from titles alone, so a shorter description, icon or badge list throws
		// in getView.
		return gTitles.size();
	}

	public Object getItem(int position)
	{
		return gTitles.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are built by newRow, so the child indexes below match its layout: icon,
		// text column (title, description) and badge.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null)
			row = newRow();
		ImageView icon = (ImageView) row.getChildAt(0);
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		TextView title = (TextView) texts.getChildAt(0);
		TextView desc = (TextView) texts.getChildAt(1);
		ImageView badge = (ImageView) row.getChildAt(2);

		// The Integer entries are unboxed here, so a null entry throws instead of meaning no
		// image.
		setImage(icon, gIcons.get(position));
		setImage(badge, gBadges.get(position));
		title.setText(gTitles.get(position));
		String d = gDescs.get(position);
		desc.setText(d);
		// Both null and empty descriptions are removed from the layout, so the centred text column
		// holds only the title.
		desc.setVisibility(d == null || d.length() == 0 ? View.GONE : View.VISIBLE);
		return row;
	}

	// 圖示 0 = 不顯示
	private void setImage(ImageView v, int resId)
	{
		if (resId == 0)
		{
			v.setImageDrawable(null);
			// INVISIBLE keeps the slot's fixed size, so titles line up across rows whether or not
			// a row has an icon or badge.
			v.setVisibility(View.INVISIBLE);
		}
		else
		{
			v.setImageResource(resId);
			v.setVisibility(View.VISIBLE);
		}
	}

	private LinearLayout newRow()
	{
		// At density 2 these come to 16, 80 and 48 px.
		int pad = (int) (8 * gDensity);
		int iconSize = (int) (40 * gDensity);
		int badgeSize = (int) (24 * gDensity);

		LinearLayout row = new LinearLayout(gContext);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(pad, pad, pad, pad);

		ImageView icon = new ImageView(gContext);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

		LinearLayout texts = new LinearLayout(gContext);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(pad, 0, pad, 0);
		TextView title = new TextView(gContext);
		// These sizes are in sp, so they follow the user's font scale.
		title.setTextSize(18);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		texts.addView(title);
		TextView desc = new TextView(gContext);
		desc.setTextSize(13);
		texts.addView(desc);
		// Zero width with weight 1 gives the text column whatever width the icon and badge leave.
		row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

		ImageView badge = new ImageView(gContext);
		badge.setScaleType(ImageView.ScaleType.FIT_CENTER);
		row.addView(badge, new LinearLayout.LayoutParams(badgeSize, badgeSize));
		return row;
	}
}
