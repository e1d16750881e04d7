package com.pelmetor.common.iap;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases the store reports as owned.
 */
public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<>();

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchases);
    }
}
