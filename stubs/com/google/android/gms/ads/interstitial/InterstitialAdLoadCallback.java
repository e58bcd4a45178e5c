// Stand-in for the mobile ads SDK's interstitial load callback: the app overrides both; the stand-in only calls onAdLoaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	public void onAdLoaded(InterstitialAd pInterstitialAd) {
	}

	public void onAdFailedToLoad(LoadAdError pLoadAdError) {
	}
}
