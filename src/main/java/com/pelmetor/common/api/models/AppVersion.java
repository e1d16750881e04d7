/*
 * Read-only holder for release and staging version numbers, download URLs and release notes, plus
 * Google Play link details. Gson fills the snake_case JSON keys into the camelCase fields through
 * @SerializedName.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion implements Serializable {
    /**
     * Unannotated fields such as version and url bind to JSON keys of the same name.
     */
    private int version;
    @SerializedName("staging_version")
    private int stagingVersion;
    private String url;
    @SerializedName("staging_url")
    private String stagingUrl;
    @SerializedName("release_notes")
    private String releaseNotes;
    @SerializedName("staging_release_notes")
    private String stagingReleaseNotes;
    @SerializedName("google_play_uri")
    private String googlePlayUri;
    @SerializedName("on_google_play")
    private boolean onGooglePlay;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getGooglePlayUri() {
        return googlePlayUri;
    }

    public boolean isOnGooglePlay() {
        return onGooglePlay;
    }

    public int getStagingVersion() {
        return stagingVersion;
    }

    public String getStagingUrl() {
        return stagingUrl;
    }

    public String getStagingReleaseNotes() {
        return stagingReleaseNotes;
    }
}
