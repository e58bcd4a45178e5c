// Stand-in for the mobile ads SDK's reward listener: RewardedAd.show() calls it once with an amount of 1.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
	void onUserEarnedReward(RewardItem pRewardItem);
}
