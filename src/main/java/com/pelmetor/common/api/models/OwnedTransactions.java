package com.pelmetor.common.api.models;

import java.io.Serializable;
import java.util.List;

public class OwnedTransactions extends PagedObject<OwnedTransactionResult> implements Serializable {

    public List<OwnedTransactionResult> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }

    public int getCount() {
        return count;
    }
}
