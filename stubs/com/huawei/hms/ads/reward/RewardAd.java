/* Stand-in for the HMS ads kit: a reward ad. Shown, it opens at once; the video then plays to its
 * end on the main looper, rewards and closes, and the ad is used up. After a test's own call to
 * failNextShow, the next show fails and the ad stays loaded. */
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
    private static int nextShowError;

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

    public static void failNextShow(int errorCode) {
        nextShowError = errorCode;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        int error = nextShowError;
        nextShowError = 0;
        if (error != 0) {
            listener.onRewardAdFailedToShow(error);
            return;
        }
        Log.i(HwAds.TAG, "reward ad shown: " + adId);
        listener.onRewardAdOpened();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = false;
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
