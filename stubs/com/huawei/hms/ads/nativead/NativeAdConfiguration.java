/* Stand-in for the HMS ads kit: what a native ad request asks for. */
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    public static class Builder {
        private int choicesPosition;
        private VideoConfiguration videoConfiguration;
        private boolean requestMultiImages;

        public Builder setChoicesPosition(int position) {
            choicesPosition = position;
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            videoConfiguration = configuration;
            return this;
        }

        public Builder setRequestMultiImages(boolean multiImages) {
            requestMultiImages = multiImages;
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
