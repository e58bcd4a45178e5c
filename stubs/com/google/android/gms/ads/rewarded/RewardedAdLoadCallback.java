// Stand-in for the mobile ads SDK's rewarded load callback: the app overrides both; the stand-in only calls onAdLoaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
	public void onAdLoaded(RewardedAd pRewardedAd) {
	}

	public void onAdFailedToLoad(LoadAdError pLoadAdError) {
	}
}
