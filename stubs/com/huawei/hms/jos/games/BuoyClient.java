/* Stand-in for the HMS game service's floating buoy: reports that it is shown or hidden. */
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public static final String TAG = "Buoy";

    public void showFloatWindow() {
        Log.i(TAG, "shown");
    }

    public void hideFloatWindow() {
        Log.i(TAG, "hidden");
    }
}
