/* Stand-in for the HMS ads kit: the size of a banner, in dp. */
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize(320, 50);
    private final int height;

    public BannerAdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
