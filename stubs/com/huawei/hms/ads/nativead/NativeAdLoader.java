/* Stand-in for the HMS ads kit: loads native ads of the creative type a test's own call chose
 * (2, image only, by default). */
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class NativeAdLoader {
    private static int creativeType = 2;
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public static void setCreativeType(int type) {
        creativeType = type;
    }

    /**
     * Answers before returning; the HMS kit answers after a network load.
     */
    public void loadAd(AdParam param) {
        int error = HwAds.load(builder.adId);
        if (error != 0) {
            builder.adListener.onAdFailed(error);
            return;
        }
        builder.adListener.onAdLoaded();
        builder.loadedListener.onNativeAdLoaded(new NativeAd(creativeType));
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Ignored here, unlike the HMS kit, which applies these options to the request.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
