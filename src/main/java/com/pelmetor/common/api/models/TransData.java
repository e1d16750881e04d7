/*
 * Pairs a purchase transaction with an optional sellback transaction, card transaction and work,
 * and derives display values from them. Most methods read purchaseTrans, so it must be set before
 * they are called, yet the no-argument constructor leaves it null. The price methods chain, with
 * getWatchPrice subtracting getSellbackPrice from getWorkPrice.
 */
package com.pelmetor.common.api.models;

import java.util.Date;

public class TransData {
    public static final String TYPE_CREDIT = "credit";
    public static final String TYPE_DEPOSIT = "deposit";

    public CategoryWorksResult work;
    public OwnedTransactionResult purchaseTrans;
    public OwnedTransactionResult sellTrans;
    public OwnedTransactionResult cardTrans;
    /**
     * A public flag that nothing here sets, so it stays false unless a caller assigns it.
     */
    public boolean ownedOverlapped = false;

    public TransData() {
    }

    public TransData(OwnedTransactionResult purchaseTrans) {
        this.purchaseTrans = purchaseTrans;
    }

    public TransData(OwnedTransactionResult purchaseTrans, OwnedTransactionResult sellTrans) {
        this.purchaseTrans = purchaseTrans;
        this.sellTrans = sellTrans;
    }

    /**
     * Hashes the string id into an int, so two different ids can produce the same value.
     */
    public int getId() {
        return purchaseTrans.getId().hashCode();
    }

    public boolean wasOwnedOverlapped() {
        return ownedOverlapped;
    }

    /**
     * True only when no sell transaction is attached and the purchase type is "credit" or
     * "deposit"; the type must be non-null.
     */
    public boolean isCredit() {
        String type = purchaseTrans.getType();
        return sellTrans == null &&
                (type.equals(TransData.TYPE_CREDIT)
                        || type.equals(TransData.TYPE_DEPOSIT));
    }

    public Date getDate() {
        Date resDate = purchaseTrans.getCreated();
        return resDate;
    }

    /**
     * Uses the transaction description for credits or when no work is attached, and the work's
     * name otherwise.
     */
    public String getName() {
        String name;
        if (work == null || isCredit()) {
            name = purchaseTrans.getDescription();
        } else {
            name = work.getName();
        }
        return name;
    }

    /**
     * With no work attached the price is a fixed 2000. Otherwise the work prices itself by the
     * purchase's format, which is unboxed to int here.
     */
    public Integer getWorkPrice() {
        Integer price;
        if (work == null) {
            price = 2000;
        } else {
            int format = purchaseTrans.getWorkFormat();
            price = work.getWorkPrice(format);
        }
        return price;
    }

    /**
     * Returns 0 when there is no sell transaction; otherwise it returns that transaction's amount,
     * which can itself be null.
     */
    public Integer getSellbackPrice() {
        return sellTrans == null ? Integer.valueOf(0) : sellTrans.getAmount();
    }

    /**
     * For example a work price of 2000 and a sellback of 500 give 1500. Both values are unboxed,
     * so neither may be null.
     */
    public Integer getWatchPrice() {
        return getWorkPrice() - getSellbackPrice();
    }
}
