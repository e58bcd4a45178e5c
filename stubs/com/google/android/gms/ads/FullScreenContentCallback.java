// Stand-in for the mobile ads SDK's full-screen callback: the app overrides these; the stand-in ads call them from show().
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError pAdError) {
	}

	public void onAdShowedFullScreenContent() {
	}

	public void onAdClicked() {
	}

	public void onAdImpression() {
	}
}
