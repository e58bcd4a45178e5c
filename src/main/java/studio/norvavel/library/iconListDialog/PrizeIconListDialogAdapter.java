/*
 * Shows PrizeIconItem rows through IconListDialogAdapter.bindRow and chooses the right-hand mark
 * from checkFlag on each bind. changeStatusIcon writes a new flag into the item and asks the list
 * to redraw, so the mark shown follows the item's current checkFlag.
 */
package studio.norvavel.library.iconListDialog;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import studio.norvavel.library.item.PrizeIconItem;

/**
 * Icon + text rows with a lock (locked) or check (chosen) mark; free rows have no mark.
 */
public class PrizeIconListDialogAdapter extends ArrayAdapter<PrizeIconItem>
{
	private final int gIconSize;

	public PrizeIconListDialogAdapter(Context context, int resource, ArrayList<PrizeIconItem> items, int size)
	{
		super(context, resource, items);
		gIconSize = size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView tv = (TextView) super.getView(position, convertView, parent);
		PrizeIconItem item = getItem(position);
		Drawable mark = null;
		// Any checkFlag other than -1 or 1 leaves mark null, so bindRow draws no right-hand icon.
		if (item.checkFlag == -1)
			mark = getContext().getResources().getDrawable(android.R.drawable.ic_lock_lock, null);
		else if (item.checkFlag == 1)
			mark = getContext().getResources().getDrawable(android.R.drawable.checkbox_on_background, null);
		IconListDialogAdapter.bindRow(tv, item.text, item.icon, gIconSize, mark);
		return tv;
	}

	// 標記選取 (1) 或取消 (0); 不在清單內的位置不處理
	public void changeStatusIcon(int position, int status)
	{
		if (position < 0 || position >= getCount())
			return;
		// The item is changed in place, and notifyDataSetChanged makes the visible rows run
		// getView again so they pick up the new mark.
		getItem(position).checkFlag = status;
		notifyDataSetChanged();
	}
}
