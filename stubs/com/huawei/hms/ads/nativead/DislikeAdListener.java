/* Stand-in for the HMS ads kit: told when the user dislikes a native ad. */
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
