/* Stand-in for the HMS ads kit (an ad service). Every load reports loaded, except a load with an
 * empty ad id and the next load after a test's own call to failNextLoad. */
package com.huawei.hms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class HwAds {
    public static final String TAG = "HwAds";
    /** The stand-in's error for a load without an ad id. */
    public static final int ERROR_INVALID_REQUEST = 1;
    private static int nextError;

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void failNextLoad(int errorCode) {
        nextError = errorCode;
    }

    /** Answers a load of the ad id: 0 when it loaded, else the error code. */
    public static int load(String adId) {
        int error = TextUtils.isEmpty(adId) ? ERROR_INVALID_REQUEST : nextError;
        nextError = 0;
        Log.i(TAG, "load " + adId + (error == 0 ? ": loaded" : ": failed " + error));
        return error;
    }
}
