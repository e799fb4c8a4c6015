/* Stand-in for the HMS ads kit: the splash ad's view. It shows the slogan until the ad loads, then
 * the ad as a coloured area; a tap on it skips the ad, which dismisses it. */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class SplashView extends FrameLayout {
    private SplashAdDisplayListener displayListener;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SplashAdLoadListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdDismissed();
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    // The ad service lays out the logo, media name and audio focus itself; the stand-in keeps the app's own.
    public void setLogo(View logo) {
    }

    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAudioFocusType(int type) {
    }

    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        int error = HwAds.load(adId);
        if (error != 0) {
            listener.onAdFailedToLoad(error);
            return;
        }
        listener.onAdLoaded();
        setBackgroundColor(Color.rgb(200, 60, 60));
        displayListener.onAdShowed();
        setOnClickListener(v -> listener.onAdDismissed());
    }

    public void pauseView() {
        Log.i(HwAds.TAG, "splash paused");
    }

    public void resumeView() {
        Log.i(HwAds.TAG, "splash resumed");
    }

    public void destroyView() {
        Log.i(HwAds.TAG, "splash destroyed");
    }
}
