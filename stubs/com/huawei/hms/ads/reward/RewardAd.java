/* Stand-in for the HMS ads kit: a reward ad. Shown, it opens at once; the video then plays to its
 * end on the main looper, rewards and closes, and the ad is used up. */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        int error = HwAds.load(adId);
        loaded = error == 0;
        if (loaded) {
            listener.onRewardedLoaded();
        } else {
            listener.onRewardAdFailedToLoad(error);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        Log.i(HwAds.TAG, "reward ad shown: " + adId);
        listener.onRewardAdOpened();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = false;
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
