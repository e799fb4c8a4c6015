/* Stand-in for the HMS in-app purchase kit (a billing service): hands out its client. */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
