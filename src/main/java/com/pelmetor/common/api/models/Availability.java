/*
 * Two flags bound from the JSON keys "1" and "2", readable directly or through getters.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

public class Availability {
    @SerializedName("1")
    public boolean sd;
    @SerializedName("2")
    public boolean hd;

    public boolean getSd() {
        return sd;
    }

    public boolean getHd() {
        return hd;
    }
}
