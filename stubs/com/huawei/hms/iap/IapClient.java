/* Stand-in for the HMS in-app purchase kit (a billing service). It answers unpaid: the environment
 * is ready, nothing is owned, and it cannot sign, so its payment data carries no signature. Only a
 * test's own call adds an owned purchase or makes the next call fail with a chosen status. */
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IapClient {
    public static final String TAG = "HmsIap";
    /** The stand-in pay screen's answer when it is left without paying. */
    public static final int PAY_CANCELED = 60000;
    private static final Map<String, String[]> owned = new LinkedHashMap<>();
    private static Status nextFailure;

    public static void addOwnedPurchase(String purchaseToken, String purchaseData, String signature) {
        owned.put(purchaseToken, new String[] {purchaseData, signature});
    }

    public static void failNextCall(Status status) {
        nextFailure = status;
    }

    private static <T> Task<T> answer(T result) {
        Status failure = nextFailure;
        nextFailure = null;
        return Task.answer(result, failure);
    }

    public Task<Void> isEnvReady() {
        Log.i(TAG, "isEnvReady");
        return answer(null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        String paymentData = req.toString();
        Log.i(TAG, "createPurchaseIntentWithPrice " + paymentData);
        Status payScreen = new Status(0, new Intent("com.huawei.hms.iap.PAY").putExtra("paymentData", paymentData));
        return answer(new PurchaseIntentResult(payScreen, paymentData, ""));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(int priceType) {
        Log.i(TAG, "obtainOwnedPurchases " + priceType);
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : owned.values()) {
            data.add(purchase[0]);
            signatures.add(purchase[1]);
        }
        return answer(new OwnedPurchasesResult(data, signatures));
    }

    public Task<Void> consumeOwnedPurchase(String purchaseToken) {
        Log.i(TAG, "consumeOwnedPurchase " + purchaseToken);
        owned.remove(purchaseToken);
        return answer(null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", PAY_CANCELED),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }
}
