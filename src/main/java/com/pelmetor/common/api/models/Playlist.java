/*
 * Carries playback details for one video as parsed from JSON: stream, subtitle and player URLs,
 * revision and feedback data, a nested Lineups object, and timing values such as offset and
 * creditsBegin. Gson binds snake_case keys through @SerializedName. Fields without it, such as
 * title, status, lineups, offset, hidethumbnail and vidStartTime, only pick up a JSON key spelled
 * exactly like the field. The only constructor sets streamUrl, and everything else is read through
 * getters, several of which box primitives so they never return null.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Playlist implements Serializable {
    private String category;
    @SerializedName("user_id")
    private int userId;
    /**
     * A String here, whereas MovieInfo stores its duration as an int.
     */
    private String duration;
    private String title;
    @SerializedName("android_player_url")
    private String androidPlayerUrl;
    @SerializedName("stream_checkout_id")
    private String streamCheckoutId;
    @SerializedName("subtitle_stream")
    private String subtitleStream;

    /**
     * Filled from the "hls_stream" key, or from the constructor argument when built in code.
     */
    @SerializedName("hls_stream")
    private String streamUrl;

    @SerializedName("latest_revision_id")
    private String latestRevisionId;

    @SerializedName("angel_name")
    private String angelName;

    @SerializedName("unresolved_feedback")
    private int unresolvedFeedback;

    @SerializedName("revision_id")
    private String revisionId;

    @SerializedName("vidmap_id")
    private int vidmapId;

    @SerializedName("settings_url")
    private String settingsUrl;

    private String role;

    @SerializedName("role_name")
    private String roleName;

    private String status;

    private Lineups lineups;

    private float offset;

    private boolean hidethumbnail;

    @SerializedName("playlist_id")
    private int playlistId;

    @SerializedName("post_id")
    private String postId;

    @SerializedName("credits_begin")
    private float creditsBegin;

    @SerializedName("bumper_video_id")
    private String bumperVideoId;
    @SerializedName("revision_type")
    private String revisionType;
    @SerializedName("lineups_total_clips")
    private int lineupsTotalClips;

    private int vidStartTime;

    /**
     * Sets only the stream URL; every other field keeps its default, such as null strings, 0
     * numbers and false for hidethumbnail.
     */
    public Playlist(String steamUrl) {
        this.streamUrl = steamUrl;
    }

    public String getRevisionType() {
        return revisionType;
    }

    public Integer getUserId() {
        return userId;
    }

    public float getCreditsBegin() {
        return creditsBegin;
    }

    public String getBumperVideoId() {
        return bumperVideoId;
    }

    public String getPostId() {
        return postId;
    }

    public Lineups getLineups() {
        return lineups;
    }


    /**
     * Boxes the primitive boolean, so this is never null and reads false when the key was absent;
     * getOffset and getLineupsTotalClips box their values the same way.
     */
    public Boolean getHidethumbnail() {
        return hidethumbnail;
    }


    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getDuration() {
        return duration;
    }

    public String getCategory() {
        return category;
    }

    public String getLatestRevisionId() {
        return latestRevisionId;
    }

    public String getAngelName() {
        return angelName;
    }

    public Integer getUnresolvedFeedback() {
        return unresolvedFeedback;
    }

    public String getRevisionId() {
        return revisionId;
    }

    public int getVidmapId() {
        return vidmapId;
    }

    public String getSettingsUrl() {
        return settingsUrl;
    }

    public String getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public Float getOffset() {
        return offset;
    }

    public Integer getLineupsTotalClips() {
        return lineupsTotalClips;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getVidStartTime() {
        return vidStartTime;
    }

    public String getAndroidPlayerUrl() {
        return androidPlayerUrl;
    }

    public String getSubtitleStream() {
        return subtitleStream;
    }

    public String getStreamCheckoutId() {
        return streamCheckoutId;
    }
}
