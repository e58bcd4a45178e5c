package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;

/**
 * A row of an icon list: text and icon.
 */
public class IconItem
{
	public String text;
	public Drawable icon;
	public int enLock;
	public int checkFlag;

	public IconItem(String text, Drawable icon, int enLock, int checkFlag)
	{
		this.text = text;
		this.icon = icon;
		this.enLock = enLock;
		this.checkFlag = checkFlag;
	}
}
