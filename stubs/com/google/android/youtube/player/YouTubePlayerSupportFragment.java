// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (not served by any registry): a renderer, so it only keeps the cued video and its playing state.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private Player mPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        boolean restored = mPlayer != null;
        if (!restored) {
            mPlayer = new Player();
        }
        listener.onInitializationSuccess(this, mPlayer, restored);
    }

    private static class Player implements YouTubePlayer {
        private String mVideoId;
        private boolean mPlaying;

        @Override
        public void cueVideo(String videoId) {
            mVideoId = videoId;
            mPlaying = false;
        }

        @Override
        public boolean isPlaying() {
            return mPlaying;
        }

        @Override
        public void play() {
            mPlaying = mVideoId != null;
        }

        @Override
        public void pause() {
            mPlaying = false;
        }
    }
}
