/*
 * Fills each row of a dialog list from an IconItem. The inherited ArrayAdapter view supplies the
 * TextView, and the static bindRow sets its text and places the icon and an optional right-hand
 * mark as compound drawables. The other icon-list adapters in this package also call bindRow, so
 * its sizing rules apply to all of them.
 */
package studio.norvavel.library.iconListDialog;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import studio.norvavel.library.item.IconItem;

/**
 * Icon + text rows for a dialog list (resource: a TextView layout such as select_dialog_item).
 */
public class IconListDialogAdapter extends ArrayAdapter<IconItem>
{
	/**
	 * Icon height in px that is passed to bindRow; 0 or less selects the 48dp default.
	 */
	private final int gIconSize;

	public IconListDialogAdapter(Context context, int resource, ArrayList<IconItem> items, int size)
	{
		super(context, resource, items);
		gIconSize = size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The super call inflates or recycles the resource layout, so that layout's root must be a
		// TextView for this cast to work.
		TextView tv = (TextView) super.getView(position, convertView, parent);
		IconItem item = getItem(position);
		bindRow(tv, item.text, item.icon, gIconSize, null);
		return tv;
	}

	// 設定文字, 左邊圖示 (size 0 = 48dp 高) 及右邊標記
	static void bindRow(TextView tv, String text, Drawable icon, int size, Drawable mark)
	{
		float density = tv.getResources().getDisplayMetrics().density;
		tv.setText(text);
		Drawable left = null;
		if (icon != null)
		{
			// 複製一份, 不改動呼叫端 View 正在使用的圖
			Drawable.ConstantState cs = icon.getConstantState();
			// A drawable without constant state is bounded and shown as it is.
			left = (cs != null) ? cs.newDrawable(tv.getResources()) : icon;
			// Example: size 0 at density 2 gives h = 96, and a 100x50 icon then gets w = 96*100/50
			// = 192, which keeps its aspect ratio.
			int h = (size > 0) ? size : (int) (48 * density);
			int w = h;
			if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0)
				w = h * icon.getIntrinsicWidth() / icon.getIntrinsicHeight();
			left.setBounds(0, 0, w, h);
		}
		if (mark != null)
		{
			int m = (int) (32 * density);
			mark.setBounds(0, 0, m, m);
		}
		tv.setCompoundDrawablePadding((int) (8 * density));
		// setCompoundDrawables draws with the bounds set above, which is why both drawables are
		// bounded first.
		tv.setCompoundDrawables(left, null, mark, null);
	}
}
