/* Stand-in for the HMS ads kit: a loaded native ad of one creative type. */
package com.huawei.hms.ads.nativead;

import android.util.Log;

import com.huawei.hms.ads.HwAds;

public class NativeAd {
    private final int creativeType;
    private DislikeAdListener dislikeAdListener;

    public NativeAd(int creativeType) {
        this.creativeType = creativeType;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return "Ad of creative type " + creativeType;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeAdListener = listener;
    }

    /** The user's choice to dislike this ad. */
    public void dislikeAd() {
        dislikeAdListener.onAdDisliked();
    }

    public void destroy() {
        Log.i(HwAds.TAG, "native ad destroyed");
    }
}
