/*
 * Inflates the layout of a native ad into a view for the caller to place. Each public method picks
 * one layout and shares createView, which fills in only the ad's title.
 */
package com.ralroNex.shenlan.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.ixvalix.ldblapk.huawei.R;

/**
 * Builds the view of a native ad, one layout per kind of creative. Each layout has the close
 * button closebtn1.
 */
public class NativeViewFactory {

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parent) {
        return createView(R.layout.native_image_only, nativeAd, parent);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parent) {
        return createView(R.layout.native_medium, nativeAd, parent);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parent) {
        return createView(R.layout.native_app_download, nativeAd, parent);
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parent) {
        return createView(R.layout.native_small_image, nativeAd, parent);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parent) {
        return createView(R.layout.native_three_images, nativeAd, parent);
    }

    private static View createView(int layoutId, NativeAd nativeAd, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters and the view is not
        // added to it; the caller decides where it goes, and AdsTest sees it land in the overlay
        // as that overlay's only child.
        View adView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ((TextView) adView.findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
        return adView;
    }
}
