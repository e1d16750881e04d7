/*
 * Holds the details of one title as Gson reads them from JSON, with @SerializedName mapping each
 * snake_case key onto a Java field. The constructor sets only the title, so every other field
 * keeps its Java default until the JSON supplies it. Most accessors return a field unchanged. Some
 * box a primitive into Integer or Float, and getDescription and getRating replace a null with
 * "N/A". Ownership is not stored: it is derived from whether purchasedAt is non-null. watchLater
 * is the one field with a setter, so it is the only value a caller can change after parsing.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieInfo implements Serializable {
    private String title;

    @SerializedName("br_all_credit_available")
    private boolean brAllCreditAvailable;
    @SerializedName("br_product_description")
    private String brProductDescription;
    @SerializedName("current_sell_back_price")
    private float currentSellBackPrice;
    @SerializedName("days_owned")
    private int daysOwned;
    private String description;
    private int duration;
    @SerializedName("dvd_all_credit_available")
    private boolean dvdAllCreditAvailable;
    @SerializedName("dvd_product_description")
    private String dvdProductDescription;
    private int episode;
    @SerializedName("format_id")
    private int formatId;
    /**
     * Fields named hd read JSON keys containing "br", and fields named sd read keys containing
     * "dvd", so when adding or renaming one of these, take the key from the JSON rather than from
     * the Java name.
     */
    @SerializedName("stripe_br_credit_to_apply")
    private float hdCreditToApply;
    /**
     * A count taken from the "hd_available" key, not a flag; it stays 0 when the key is missing.
     */
    @SerializedName("hd_available")
    private int hdInventory;
    @SerializedName("hd_per_day")
    private float hdPerDay;
    @SerializedName("hd_price")
    private float hdPrice;
    @SerializedName("stripe_br_sales_tax")
    private float hdSalesTax;
    @SerializedName("stripe_br_shipping_charge")
    private float hdShippingCharge;
    /**
     * Kept as an int while the related tax, shipping and credit values beside it are floats, so
     * the JSON must give a whole number for this key.
     */
    @SerializedName("stripe_br_amount")
    private int hdTotalAmount;
    private int id;
    /**
     * A missing key leaves 0 here and in prevEpisodeId, so 0 is what callers see when there is no
     * neighbouring episode id.
     */
    @SerializedName("next_episode_digital_work_id")
    private int nextEpisodeId;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("previous_episode_digital_work_id")
    private int prevEpisodeId;
    /**
     * Kept as the raw string from the JSON and never parsed; isOwned depends only on whether it is
     * null.
     */
    @SerializedName("purchased_at")
    private String purchasedAt;
    private String rating;
    @SerializedName("stripe_dvd_credit_to_apply")
    private float sdCreditToApply;
    @SerializedName("sd_available")
    private int sdInventory;
    @SerializedName("sd_per_day")
    private float sdPerDay;
    @SerializedName("sd_price")
    private float sdPrice;
    @SerializedName("stripe_dvd_sales_tax")
    private float sdSalesTax;
    @SerializedName("stripe_dvd_shipping_charge")
    private float sdShippingCharge;
    @SerializedName("stripe_dvd_amount")
    private int sdTotalAmount;
    @SerializedName("sell_back_confirm_button")
    private String sellBackConfirmButton;
    @SerializedName("sell_back_hrs_left")
    private float sellBackHrsLeft;
    @SerializedName("sell_back_msg")
    private String sellBackMsg;
    @SerializedName("sell_back_msg_confirm")
    private String sellBackMsgConfirm;
    @SerializedName("settings_url")
    private String settingsUrl;
    @SerializedName("stripe_br_button_label")
    private String stripeBrButtonLabel;
    @SerializedName("stripe_br_description")
    private String stripeBrDescription;
    @SerializedName("stripe_br_modal")
    private String stripeBrModal;

    @SerializedName("stripe_dvd_button_label")
    private String stripeDvdButtonLabel;
    @SerializedName("stripe_dvd_description")
    private String stripeDvdDescription;
    @SerializedName("stripe_dvd_modal")
    private String stripeDvdModal;

    /**
     * The only field with a setter, so it can change after parsing while every other value stays
     * as read.
     */
    @SerializedName("watch_later")
    private int watchLater;

    /**
     * Sets only the title: numbers stay 0, booleans false and other strings null, so isOwned
     * reports false for an instance built this way.
     */
    public MovieInfo(String title) {
        this.title = title;
    }

    /**
     * Checks presence, not content: an empty purchasedAt string still counts as owned.
     */
    public boolean isOwned() {
        return purchasedAt != null;
    }

    /**
     * Boxes the primitive int, so the result is never null and is 0 when the JSON had no id.
     */
    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    /**
     * The boxed price getters never return null; a missing key shows up as 0.0 rather than null.
     */
    public Float getSdPerDay() {
        return sdPerDay;
    }

    public Float getHdPerDay() {
        return hdPerDay;
    }

    public Float getSdPrice() {
        return sdPrice;
    }

    public Float getHdPrice() {
        return hdPrice;
    }

    public String getSettingsUrl() {
        return settingsUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getHdInventory() {
        return hdInventory;
    }

    public int getSdInventory() {
        return sdInventory;
    }

    /**
     * Only null is replaced: an empty description passes through as an empty string, and getRating
     * below follows the same rule.
     */
    public String getDescription() {
        return description == null ? "N/A" : description;
    }

    public String getRating() {
        return rating == null ? "N/A" : rating;
    }

    public int getFormatId() {
        return formatId;
    }

    /**
     * May return null; isOwned is the null check for this value.
     */
    public String getPurchasedAt() {
        return purchasedAt;
    }

    public int getDaysOwned() {
        return daysOwned;
    }

    public float getCurrentSellBackPrice() {
        return currentSellBackPrice;
    }

    public String getDvdProductDescription() {
        return dvdProductDescription;
    }

    public String getStripeDvdButtonLabel() {
        return stripeDvdButtonLabel;
    }

    public String getStripeDvdModal() {
        return stripeDvdModal;
    }

    public String getStripeDvdDescription() {
        return stripeDvdDescription;
    }

    public int getSdTotalAmount() {
        return sdTotalAmount;
    }

    public String getBrProductDescription() {
        return brProductDescription;
    }

    public String getStripeBrButtonLabel() {
        return stripeBrButtonLabel;
    }

    public String getStripeBrModal() {
        return stripeBrModal;
    }

    public String getStripeBrDescription() {
        return stripeBrDescription;
    }

    public int getHdTotalAmount() {
        return hdTotalAmount;
    }

    public boolean isDvdAllCreditAvailable() {
        return dvdAllCreditAvailable;
    }

    public boolean isBrAllCreditAvailable() {
        return brAllCreditAvailable;
    }

    public float getSellBackHrsLeft() {
        return sellBackHrsLeft;
    }

    public String getSellBackMsg() {
        return sellBackMsg;
    }

    public String getSellBackMsgConfirm() {
        return sellBackMsgConfirm;
    }

    public String getSellBackConfirmButton() {
        return sellBackConfirmButton;
    }

    public float getSdCreditToApply() {
        return sdCreditToApply;
    }

    public float getSdShippingCharge() {
        return sdShippingCharge;
    }

    public float getSdSalesTax() {
        return sdSalesTax;
    }

    public float getHdCreditToApply() {
        return hdCreditToApply;
    }

    public float getHdShippingCharge() {
        return hdShippingCharge;
    }

    public float getHdSalesTax() {
        return hdSalesTax;
    }

    public int getWatchLater() {
        return watchLater;
    }

    public void setWatchLater(int watchLater) {
        this.watchLater = watchLater;
    }

    public int getEpisode() {
        return episode;
    }

    /**
     * Returns 0 when the JSON carried no next-episode id.
     */
    public int getNextEpisodeId() {
        return nextEpisodeId;
    }

    public int getPrevEpisodeId() {
        return prevEpisodeId;
    }
}
