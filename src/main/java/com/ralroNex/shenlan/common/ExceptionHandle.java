package com.ralroNex.shenlan.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.common.ApiException;

/**
 * Handles a failed IAP call and returns its status code, or -1 for a failure that is not an
 * ApiException. An account that is not signed in is sent to the sign-in screen of the status.
 */
public class ExceptionHandle {
    private static final String TAG = "ExceptionHandle";
    public static final int ACCOUNT_NOT_SIGNED_IN = 60050;

    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof ApiException)) {
            Log.e(TAG, "external error, " + e.getMessage());
            return -1;
        }
        ApiException apiException = (ApiException) e;
        int statusCode = apiException.getStatusCode();
        Log.e(TAG, "returnCode: " + statusCode);
        if (statusCode == ACCOUNT_NOT_SIGNED_IN) {
            IapRequestHelper.startResolutionForResult(activity, apiException.getStatus(), myHuaweiSdk.REQ_CODE_LOGIN);
        }
        return statusCode;
    }
}
