/* Stand-in for the HMS ads kit: a banner, drawn as a coloured strip of its size once loaded. */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize adSize = BannerAdSize.BANNER_SIZE_320_50;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String id) {
        adId = id;
    }

    public void setBannerAdSize(BannerAdSize size) {
        adSize = size;
    }

    /** The stand-in's banner does not change, so there is nothing to refresh. */
    public void setBannerRefresh(long seconds) {
    }

    public void loadAd(AdParam param) {
        if (HwAds.load(adId) == 0) {
            setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
            setBackgroundColor(Color.rgb(40, 120, 200));
        }
    }
}
