package com.ralroNex.shenlan.common;

import android.content.Context;
import android.util.Log;

import com.ralroNex.shenlan.util.SharedInfoService;

/**
 * Remembers the purchase tokens that were delivered, so that each purchase is delivered once, also
 * after a restart.
 */
public class DeliveryUtils {
    private static final String DELIVERED_PREFIX = "delivered_";

    public static boolean isDelivered(Context context, String purchaseToken) {
        return SharedInfoService.getInstance(context).getBoolean(DELIVERED_PREFIX + purchaseToken);
    }

    /**
     * Records the purchase as delivered; false when it was delivered before or could not be recorded.
     */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        if (isDelivered(context, purchaseToken)) {
            return false;
        }
        Log.i("DeliveryUtils", "deliver " + productId);
        return SharedInfoService.getInstance(context).putBoolean(DELIVERED_PREFIX + purchaseToken, true);
    }
}
