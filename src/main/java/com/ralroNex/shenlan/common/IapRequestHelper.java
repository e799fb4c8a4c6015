/*
 * Wraps each IAP request in a static method that builds the call, starts the client's asynchronous
 * task and returns at once; the outcome arrives later through listeners. Success and failure are
 * forwarded unchanged to the matching callback interface, so the caller decides what a failure
 * means, for example by passing the exception to ExceptionHandle.handle. Consuming reports to no
 * caller and only logs. startResolutionForResult is the way back from a failure: ExceptionHandle
 * uses it with myHuaweiSdk.REQ_CODE_LOGIN for an account that is not signed in, and the screen's
 * answer reaches AppActivity.onActivityResult, which passes it to myHuaweiSdk.setResult.
 */
package com.ralroNex.shenlan.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.client.Status;
import com.ralroNex.shenlan.callback.IsEnvReadyCallback;
import com.ralroNex.shenlan.callback.PurchaseIntentResultCallback;
import com.ralroNex.shenlan.callback.QueryPurchasesCallback;

/**
 * Sends the purchase requests to the IAP client and hands each answer to the given callback.
 */
public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";

    /**
     * Only a completed check reaches the callback, and its success carries no data, so
     * callback.onSuccess takes no argument.
     */
    public static void isEnvReady(IapClient client, final IsEnvReadyCallback callback) {
        client.isEnvReady()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        callback.onSuccess();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onFail(e);
                    }
                });
    }

    /**
     * Copies six fields of the item into a request priced by the app itself; the amount stays the
     * string it was given, such as "6.00", and PurchaseTest sees an order from startBuy carry
     * currency CNY and country CN.
     */
    public static void createPurchaseIntentWithPrice(IapClient client, ProductItem productItem,
                                                     final PurchaseIntentResultCallback callback) {
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId(productItem.getProductId());
        req.setProductName(productItem.getProductName());
        req.setAmount(productItem.getPrice());
        req.setCurrency(productItem.getCurrency());
        req.setCountry(productItem.getCountry());
        req.setDeveloperPayload(productItem.getDeveloperPayload());
        client.createPurchaseIntentWithPrice(req)
                .addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        callback.onSuccess(result);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onFail(e);
                    }
                });
    }

    /**
     * @param priceType 0 consumable, 1 non-consumable, 2 subscription
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType, final QueryPurchasesCallback callback) {
        // The task's result holds the owned purchases of the requested type; PurchaseTest looks
        // for type 0 in the queries made after a pay-screen answer.
        client.obtainOwnedPurchases(priceType)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        callback.onSuccess(result);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onFail(e);
                    }
                });
    }

    /**
     * Consumes a delivered purchase, so that the product can be bought again.
     */
    public static void consumeOwnedPurchase(IapClient client, final String purchaseToken) {
        // Either outcome is only logged, so a failed consume is not reported to the caller.
        client.consumeOwnedPurchase(purchaseToken)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Log.i(TAG, "consumeOwnedPurchase success");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "consumeOwnedPurchase fail, " + e.getMessage());
                    }
                });
    }

    /**
     * Starts the screen that resolves a status; its result comes back to onActivityResult under
     * requestCode.
     */
    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        // Without a status or a resolution intent nothing is started, and nothing will come back
        // to onActivityResult under requestCode.
        if (status == null || status.getResolution() == null) {
            Log.e(TAG, "status has no resolution");
            return;
        }
        status.startResolutionForResult(activity, requestCode);
    }
}
