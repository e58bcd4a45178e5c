// Stand-in for the mobile ads SDK's rewarded ad: fetches nothing; load() always succeeds, show() reports shown, a reward of 1, dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	private FullScreenContentCallback gCallback;

	private RewardedAd() {
	}

	// 如同真的 SDK，結果稍後在主執行緒送回
	public static void load(Context pContext, String pAdUnitId, AdRequest pAdRequest, final RewardedAdLoadCallback pLoadCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pLoadCallback.onAdLoaded(new RewardedAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback pCallback) {
		gCallback = pCallback;
	}

	// the reward is earned before the dismissal, as in the SDK
	public void show(Activity pActivity, final OnUserEarnedRewardListener pRewardListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				gCallback.onAdShowedFullScreenContent();
				pRewardListener.onUserEarnedReward(new RewardItem(1));
				gCallback.onAdDismissedFullScreenContent();
			}
		});
	}
}
