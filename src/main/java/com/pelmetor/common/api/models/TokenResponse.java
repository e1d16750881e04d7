/*
 * Authentication response: the auth token under key "token", the user id under "id", and a device
 * auth token.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable {
    @SerializedName("token")
    public String authToken;
    @SerializedName("id")
    public String userId;
    @SerializedName("device_auth_token")
    public String deviceToken;
}
