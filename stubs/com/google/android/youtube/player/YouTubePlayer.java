// Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any registry).
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cueVideo(String videoId);

    boolean isPlaying();

    void play();

    void pause();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
