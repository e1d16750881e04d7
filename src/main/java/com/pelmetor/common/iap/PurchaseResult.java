package com.pelmetor.common.iap;

import java.util.List;

/**
 * The credit bought (in cents) and the server's transaction ids for it, if any.
 */
public class PurchaseResult {
    private final int mTotal;
    private final List<String> mTransactionIds;

    public PurchaseResult(int total) {
        this(total, null);
    }

    public PurchaseResult(int total, List<String> transactionIds) {
        mTotal = total;
        mTransactionIds = transactionIds;
    }

    /**
     * The first server transaction id, or null when nothing was bought.
     */
    public String getTransactionId() {
        return mTransactionIds != null && !mTransactionIds.isEmpty() ? mTransactionIds.get(0) : null;
    }
}
