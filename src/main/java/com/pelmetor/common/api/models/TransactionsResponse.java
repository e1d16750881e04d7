/*
 * Pairs each purchase transaction with its work and any later deposit or sale, returning one
 * TransData per purchase. Only toTransactionHolders sets count, so getCount and hasMoreItems
 * reflect its last call and see 0 before any call.
 */
package com.pelmetor.common.api.models;

import com.pelmetor.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TransactionsResponse implements Serializable {
    private OwnedTransactions transactions;
    private List<CategoryWorksResult> works;
    private int count;

    public TransactionsResponse(OwnedTransactions transactions, List<CategoryWorksResult> works) {
        this.transactions = transactions;
        this.works = works;
    }



    public Collection<TransData> toTransactionHolders() {
        if (!hasTransactions()) {
            return new ArrayList<>();
        }
        // Index works by id so each purchase needs one lookup; a repeated id keeps the last work.
        Map<Integer, CategoryWorksResult> workMap = new HashMap<>();
        if (works != null) {
            for(CategoryWorksResult work: works) {
                workMap.put(work.getId(), work);
            }
        }
        Map<String, TransData> map = new HashMap<>();
        for (OwnedTransactionResult trans: transactions.getResults()) {
            // An empty root id marks a purchase, keyed by its own id; follow-ups are keyed by
            // their root id, so a follow-up listed before its purchase still lands in the same
            // holder.
            if (StringUtils.isEmpty(trans.getRootTransactionId())) {
                TransData holder = map.get(trans.getId());
                if (holder == null) {
                    holder = new TransData();
                    map.put(trans.getId(), holder);
                }
                holder.purchaseTrans = trans;

                if(holder.purchaseTrans.getWork()!= null) {
                    holder.work = workMap.get(holder.purchaseTrans.getWork());
                }

            } else {
                TransData holder = map.get(trans.getRootTransactionId());
                if (holder == null) {
                    holder = new TransData();
                    map.put(trans.getRootTransactionId(), holder);
                }


                String type = trans.getType();

                // Every follow-up whose type is not "deposit" counts as a sale; a later one of the
                // same kind overwrites the earlier.
                if("deposit".equals(type)) {
                    holder.cardTrans = trans;
                }
                else {
                    holder.sellTrans = trans;
                }



            }
        }
        // Starts at the raw transaction count and loses one per group without a purchase: purchase
        // A, a deposit on A and a sale rooted at B give 3, then 2 after B is removed.
        count = transactions.getResults().size();
        for (Iterator<Map.Entry<String, TransData>> it = map.entrySet().iterator();it.hasNext();) {
            Map.Entry<String, TransData> entry = it.next();
            TransData value = entry.getValue();
            if (value.purchaseTrans == null) {
                it.remove();
                count--;
            }
        }
        return map.values();

    }

    public int getCount() {
        return count;
    }

    public boolean hasTransactions() {
        return transactions != null && transactions.getResults() != null && transactions.getResults().size() > 0;
    }

    /**
     * More pages remain if a next link exists or fewer items were counted than the reported total.
     */
    public boolean hasMoreItems() {
        return hasTransactions() && (transactions.getNext() != null || count < transactions.getCount());
    }

}
