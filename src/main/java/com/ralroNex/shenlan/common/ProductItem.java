/*
 * Carries one priced product to createPurchaseIntentWithPrice, which reads its id, name, price,
 * currency, country and developer payload into the request.
 */
package com.ralroNex.shenlan.common;

/**
 * A product bought at the app's own price. Its id is the order id that startBuy makes.
 */
public class ProductItem {
    /**
     * Fixed at construction, so an order keeps the same id while the other fields are filled in;
     * PurchaseTest sees it as 22 digits.
     */
    private final String productId;
    private String productName;
    private boolean isCustomized;
    /**
     * The amount as text, for example "6.00", passed on without parsing.
     */
    private String price;
    private String currency;
    private String country;
    private String currencySymbol;
    /**
     * Comes back through the purchase flow to the game; in PurchaseTest it equals the first
     * argument of startBuy, for example "gold_100".
     */
    private String developerPayload;

    public ProductItem(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setIsCustomized(boolean isCustomized) {
        this.isCustomized = isCustomized;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
