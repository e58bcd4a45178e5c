package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;

/**
 * A row of a prize list; checkFlag -1 = locked, 0 = free, 1 = chosen.
 */
public class PrizeIconItem
{
	public String text;
	public Drawable icon;
	public int enLock;
	public int checkFlag;

	public PrizeIconItem(String text, Drawable icon, int enLock, int checkFlag)
	{
		this.text = text;
		this.icon = icon;
		this.enLock = enLock;
		this.checkFlag = checkFlag;
	}
}
