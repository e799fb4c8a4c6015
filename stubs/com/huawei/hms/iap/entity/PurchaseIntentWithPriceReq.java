/* Stand-in for the HMS in-app purchase kit: an order for a product at the app's own price. */
package com.huawei.hms.iap.entity;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PurchaseIntentWithPriceReq {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setProductName(String productName) {
        fields.put("productName", productName);
    }

    public void setAmount(String amount) {
        fields.put("amount", amount);
    }

    public void setCurrency(String currency) {
        fields.put("currency", currency);
    }

    public void setCountry(String country) {
        fields.put("country", country);
    }

    public void setDeveloperPayload(String developerPayload) {
        fields.put("developerPayload", developerPayload);
    }

    /** The order as JSON. */
    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
