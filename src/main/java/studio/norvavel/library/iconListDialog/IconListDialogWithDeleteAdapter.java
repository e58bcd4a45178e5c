/*
 * Builds each dialog row in code as a horizontal LinearLayout that holds the inflated text view,
 * filled through IconListDialogAdapter.bindRow, and a delete ImageButton after it. The row is
 * built once and then recycled. Each getView call rebinds the text, the icon, the button's
 * visibility, its listener and its tag for the current position, so a recycled row never keeps an
 * earlier item's delete handler.
 */
package studio.norvavel.library.iconListDialog;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import studio.norvavel.library.item.IconItemWithDelete;

/**
 * Icon + text rows backed by the caller's list; a row with a listener gets a delete control
 * whose tag is {"id": row text, "position": row index}.
 */
public class IconListDialogWithDeleteAdapter extends ArrayAdapter<IconItemWithDelete>
{
	private final int gResource;
	private final int gIconSize;

	public IconListDialogWithDeleteAdapter(Context context, int resource, ArrayList<IconItemWithDelete> items, int size)
	{
		super(context, resource, items);
		gResource = resource;
		gIconSize = size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled convertView is taken to be a row built below, with the text view at child 0
		// and the delete button at child 1.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null)
		{
			row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			// 刪除鈕不搶整列的點選
			row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			View tv = LayoutInflater.from(getContext()).inflate(gResource, row, false);
			// Zero width with weight 1 lets the text take all the width the button leaves.
			row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			ImageButton del = new ImageButton(getContext());
			del.setImageResource(android.R.drawable.ic_menu_delete);
			del.setBackground(null);
			// Not focusable, so a tap on the rest of the row still reaches the list's item click.
			del.setFocusable(false);
			row.addView(del, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		IconItemWithDelete item = getItem(position);
		IconListDialogAdapter.bindRow((TextView) row.getChildAt(0), item.text, item.icon, gIconSize, null);

		ImageButton del = (ImageButton) row.getChildAt(1);
		if (item.deleteListener == null)
		{
			del.setVisibility(View.GONE);
			// Clearing the listener matters for recycled rows, which may still hold the handler of
			// the item shown before.
			del.setOnClickListener(null);
		}
		else
		{
			// A new map is made for each bind, and position is the adapter index at bind time. A
			// listener can read both values from the clicked view's tag.
			HashMap<String, Object> tag = new HashMap<String, Object>();
			tag.put("id", item.text);
			tag.put("position", position);
			del.setTag(tag);
			del.setOnClickListener(item.deleteListener);
			del.setVisibility(View.VISIBLE);
		}
		return row;
	}
}
