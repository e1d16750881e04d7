/*
 * Holds a user's account settings exchanged as JSON: the parts of a checkout address, a purchase
 * PIN, a token, a legacy id, an IP-check flag, an autosellback value and one more partner string.
 * Every field carries both @Expose and @SerializedName, so a Gson that skips fields without
 * @Expose still reads and writes all of them under their snake_case keys. Unlike the read-only
 * response models, each field has a setter, so an instance can be built or edited in code and then
 * serialized.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Preferences {
    /**
     * A free string here, while Purchase stores the same setting as "true" or "false" text and
     * OwnedTransactionResult as a Boolean.
     */
    @SerializedName("autosellback")
    @Expose
    private String autosellback;
    /**
     * Passing null to a setter clears the value. With Gson's default settings, a null field is
     * left out of the written JSON instead of being sent as null.
     */
    @SerializedName("checkout_address")
    @Expose
    private String checkoutAddress;
    @SerializedName("checkout_city")
    @Expose
    private String checkoutCity;
    @SerializedName("checkout_country")
    @Expose
    private String checkoutCountry;
    @SerializedName("checkout_state")
    @Expose
    private String checkoutState;
    @SerializedName("checkout_zip")
    @Expose
    private String checkoutZip;
    /**
     * Boxed, so it is null when the JSON had no legacy id rather than 0.
     */
    @SerializedName("legacy_id")
    @Expose
    private Integer legacyId;
    /**
     * Three states: true, false, or null when the key was absent or never set.
     */
    @SerializedName("no_ip_check")
    @Expose
    private Boolean noIpCheck;
    /**
     * Held as a String, so a PIN with leading zeros such as "0123" keeps them.
     */
    @SerializedName("purchase_pin")
    @Expose
    private String purchasePin;
    @SerializedName("stripe_token")
    @Expose
    private String stripeToken;

    @SerializedName("pelmetor_partner")
    @Expose
    private String pelmetorPartner;

    public String getPelmetorPartner() {
        return pelmetorPartner;
    }

    public void setPelmetorPartner(String pelmetorPartner) {
        this.pelmetorPartner = pelmetorPartner;
    }

    public String getCheckoutAddress() {
        return checkoutAddress;
    }

    public void setCheckoutAddress(String checkoutAddress) {
        this.checkoutAddress = checkoutAddress;
    }

    public String getStripeToken() {
        return stripeToken;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    /**
     * @return The autosellback
     */
    public String getAutosellback() {
        return autosellback;
    }

    /**
     * @param autosellback The autosellback
     */
    public void setAutosellback(String autosellback) {
        this.autosellback = autosellback;
    }

    /**
     * @return The checkoutState
     */
    public String getCheckoutState() {
        return checkoutState;
    }

    /**
     * @param checkoutState The checkout_state
     */
    public void setCheckoutState(String checkoutState) {
        this.checkoutState = checkoutState;
    }

    /**
     * @return The checkoutZip
     */
    public String getCheckoutZip() {
        return checkoutZip;
    }

    /**
     * @param checkoutZip The checkout_zip
     */
    public void setCheckoutZip(String checkoutZip) {
        this.checkoutZip = checkoutZip;
    }

    /**
     * @return The noIpCheck
     */
    public Boolean getNoIpCheck() {
        // May be null, so compare with Boolean.TRUE rather than unboxing it in a condition.
        return noIpCheck;
    }

    /**
     * @param noIpCheck The no_ip_check
     */
    public void setNoIpCheck(Boolean noIpCheck) {
        this.noIpCheck = noIpCheck;
    }

    /**
     * @return The purchasePin
     */
    public String getPurchasePin() {
        return purchasePin;
    }

    /**
     * @param purchasePin The purchase_pin
     */
    public void setPurchasePin(String purchasePin) {
        this.purchasePin = purchasePin;
    }

    public String getCheckoutCountry() {
        return checkoutCountry;
    }

    public void setCheckoutCountry(String checkoutCountry) {
        this.checkoutCountry = checkoutCountry;
    }

    public String getCheckoutCity() {
        return checkoutCity;
    }

    public void setCheckoutCity(String checkoutCity) {
        this.checkoutCity = checkoutCity;
    }

    /**
     * Null when the key was absent; unboxing it to int needs a null check first.
     */
    public Integer getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(Integer legacyId) {
        this.legacyId = legacyId;
    }
}
