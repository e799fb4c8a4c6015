/*
 * Receives the owned purchases a query returned, or the exception it failed with.
 */
package com.ralroNex.shenlan.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface QueryPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
