/*
 * Builds a purchase request body for Gson. Setters take typed values and store them in the shape
 * the JSON needs, turning work, quality and autosellback into strings. There are no getters, so
 * the fields are read only by serialization, and any field left unset stays null.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

public class Purchase {
    /**
     * The value to pass to setPurchaseType for a rental.
     */
    public static final String TYPE_RENTAL = "rental";
    String work;
    String quality;
    String autosellback;
    /**
     * Sent under the key "tip_view".
     */
    @SerializedName("tip_view")
    String tipViewUUID;
    @SerializedName("donation_amount")
    Integer donationAmount;
    @SerializedName("purchase_type")
    String purchaseType;
    Integer amount;
    @SerializedName("transaction_id")
    String transactionId;

    /**
     * Stores the number as text, for example 42 becomes "42"; setQuality does the same.
     */
    public void setWork(int work) {
        this.work = String.valueOf(work);
    }

    public void setQuality(int quality) {
        this.quality = String.valueOf(quality);
    }

    /**
     * Stores the text "true" or "false".
     */
    public void setAutosellback(boolean autosellback) {
        this.autosellback = Boolean.toString(autosellback).toLowerCase();
    }

    public void setTipViewUUID(String tipViewUUID) {
        this.tipViewUUID = tipViewUUID;
    }

    public void setDonationAmount(Integer donationAmount) {
        this.donationAmount = donationAmount;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
