/* Stand-in for the HMS ads kit: told when a splash ad shows and is clicked. */
package com.huawei.hms.ads.splash;

public interface SplashAdDisplayListener {
    void onAdShowed();

    void onAdClick();
}
