/*
 * Holds a stream address, a checkout token, a check period, a location and an optional credits
 * position. It is filled either through setters or by reading four keys straight from a Gson
 * JsonObject.
 */
package com.pelmetor.common.api.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class PlaylistNew implements Serializable {
    private int location;
    private String stream;
    private String checkout_token;
    private int check_period;

    /**
     * Starts at -1 and keeps it until setCreditsLocation runs, so -1 marks a credits position that
     * was never given.
     */
    private long creditsLocation = -1;

    public PlaylistNew() {

    }

    /**
     * Each of the four keys must be present and hold a primitive value, since JsonObject.get
     * returns null for a missing key and the getAs calls need a value to convert.
     */
    public PlaylistNew(JsonObject object) {
        location = object.get("location").getAsInt();
        check_period = object.get("check_period").getAsInt();
        checkout_token = object.get("checkout_token").getAsString();
        stream = object.get("stream").getAsString();
    }

    /**
     * Takes seconds and stores milliseconds, for example 90 becomes 90000. The product is computed
     * in int before widening to long, so inputs up to 2,147,483 seconds convert exactly.
     */
    public void setCreditsLocation(int creditsLocation) {
        //convert to milliseconds
        this.creditsLocation = creditsLocation * 1000;
    }

    public long getCreditsLocation() {
        return creditsLocation;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getCheckout_token() {
        return checkout_token;
    }

    public void setCheckout_token(String checkout_token) {
        this.checkout_token = checkout_token;
    }

    public int getCheck_period() {
        return check_period;
    }

    public void setCheck_period(int check_period) {
        this.check_period = check_period;
    }
}
