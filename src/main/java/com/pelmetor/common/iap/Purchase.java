package com.pelmetor.common.iap;

/**
 * A store purchase: its product id and the store's JSON record of it.
 */
public class Purchase {
    private final String mSku;
    private final String mOriginalJson;
    private final String mDeveloperPayload;

    public Purchase(String sku, String originalJson, String developerPayload) {
        mSku = sku;
        mOriginalJson = originalJson;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + mOriginalJson;
    }
}
