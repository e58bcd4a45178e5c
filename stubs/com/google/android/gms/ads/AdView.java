// Stand-in for the mobile ads SDK's banner: no ad is fetched; a plain view of its AdSize showing the word 廣告.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context pContext) {
		super(pContext);
		setText("廣告");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	// AdSize is in dp, the layout takes pixels
	public void setAdSize(AdSize pAdSize) {
		float vDensity = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams(Math.round(pAdSize.gWidth * vDensity), Math.round(pAdSize.gHeight * vDensity)));
	}

	public void loadAd(AdRequest pAdRequest) {
	}
}
