/*
 * Describes one transaction record read from JSON, each field bound to its key by @SerializedName.
 * Every field also carries @Expose, so the whole record still reads and writes with a Gson
 * configured to skip fields without it. It has getters only, so values are fixed once parsed.
 * Boxed fields come back null when their key is missing, while rentalTimeRemaining is a primitive
 * int that defaults to 0.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class OwnedTransactionResult implements Serializable {
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("autosellback")
    private Boolean autosellback;
    @Expose
    @SerializedName("calculate_sellback_amount")
    private Integer calculateSellbackAmount;
    /**
     * Read by Gson's Date handling, so the accepted text form depends on the date format the Gson
     * instance is configured with.
     */
    @Expose
    @SerializedName("created")
    private Date created;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("days_owned")
    private Integer daysOwned;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("disc")
    private Integer disc;
    /**
     * A string id; TransData.getId turns it into an int by hashing it.
     */
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * The only primitive field here, so an absent key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("rental_time_remaining")
    private int rentalTimeRemaining;
    @Expose
    @SerializedName("root_transaction_id")
    private String rootTransactionId;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("transaction_metadata")
    private String transactionMetadata;
    /**
     * TransData.isCredit compares this against "credit" and "deposit", so a record passed there
     * needs a non-null type.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("work")
    private Integer work;
    /**
     * TransData.getWorkPrice unboxes this to int whenever a work is attached, so records that take
     * that path need a value here.
     */
    @Expose
    @SerializedName("work_format")
    private Integer workFormat;
    @Expose
    @SerializedName("work_slug")
    private String workSlug;

    public int getRentalTimeRemaining() {
        return rentalTimeRemaining;
    }

    public String getRootTransactionId() {
        return rootTransactionId;
    }

    public String getId() {
        return id;
    }

    public Integer getWork() {
        return work;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getWorkFormat() {
        return workFormat;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getAutosellback() {
        return autosellback;
    }

    public Date getCreated() {
        return created;
    }

    public String getWorkSlug() {
        return workSlug;
    }

    public Integer getCalculateSellbackAmount() {
        return calculateSellbackAmount;
    }

    public Integer getDaysOwned() {
        return daysOwned;
    }

    public Integer getDisc() {
        return disc;
    }

    public String getTransactionMetadata() {
        return transactionMetadata;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
