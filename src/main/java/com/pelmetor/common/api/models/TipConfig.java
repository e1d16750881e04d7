/*
 * Tip settings read from JSON: a prompt text, a video identifier and URL, and the list of tip
 * amounts, each a public field named by @SerializedName.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TipConfig implements Serializable {
    @SerializedName("display_text")
    public String displayText;
    @SerializedName("video_uuid")
    public String videoUUID;
    @SerializedName("video_url")
    public String videoUrl;
    @SerializedName("tip_amounts")
    public ArrayList<Integer> tipAmounts;
}
