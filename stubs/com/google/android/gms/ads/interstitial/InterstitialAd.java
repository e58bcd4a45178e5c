// Stand-in for the mobile ads SDK's interstitial: fetches nothing; load() always succeeds, show() reports shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	private FullScreenContentCallback gCallback;

	private InterstitialAd() {
	}

	// 如同真的 SDK，結果稍後在主執行緒送回
	public static void load(Context pContext, String pAdUnitId, AdRequest pAdRequest, final InterstitialAdLoadCallback pLoadCallback) {
		// The ad unit id and request are ignored here, whereas the SDK uses them to fetch an ad.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pLoadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback pCallback) {
		gCallback = pCallback;
	}

	public void show(Activity pActivity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				gCallback.onAdShowedFullScreenContent();
				gCallback.onAdDismissedFullScreenContent();
			}
		});
	}
}
