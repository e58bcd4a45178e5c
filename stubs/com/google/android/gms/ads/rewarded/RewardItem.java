// Stand-in for the mobile ads SDK's reward: only its amount is read.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
	private final int gAmount;

	RewardItem(int pAmount) {
		gAmount = pAmount;
	}

	public int getAmount() {
		return gAmount;
	}
}
