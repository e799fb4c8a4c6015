/* Stand-in for the HMS ads kit: the outcome of a reward ad load. */
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardAdFailedToLoad(int errorCode);

    void onRewardedLoaded();
}
