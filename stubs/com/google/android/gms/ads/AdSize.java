// Stand-in for the mobile ads SDK's banner size: width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
	final int gWidth;
	final int gHeight;

	public AdSize(int pWidth, int pHeight) {
		gWidth = pWidth;
		gHeight = pHeight;
	}
}
