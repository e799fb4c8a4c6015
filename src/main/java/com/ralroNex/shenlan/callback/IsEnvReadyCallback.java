/*
 * Callback for an asynchronous IAP environment check: success, or the exception it failed with.
 */
package com.ralroNex.shenlan.callback;

public interface IsEnvReadyCallback {
    void onSuccess();

    void onFail(Exception e);
}
