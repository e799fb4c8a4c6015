/* Stand-in for the HMS ads kit: a full-screen ad; showing it is reported in the log. */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String id) {
        adId = id;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Answers before returning, unlike the HMS kit, whose loads finish later.
     */
    public void loadAd(AdParam param) {
        int error = HwAds.load(adId);
        loaded = error == 0;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailed(error);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(HwAds.TAG, "interstitial shown: " + adId);
        loaded = false;
        listener.onAdOpened();
    }
}
