package com.pelmetor.auth;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.pelmetor.AppTest;
import com.pelmetor.OnBoardingActivity;
import com.pelmetor.R;
import com.pelmetor.landing.LandingMainActivity;
import com.pelmetor.playback.PlaybackOverlayActivity;
import com.pelmetor.playback.Video;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Onboarding config, "how it works" video, and a signed-in start. */
public class OnBoardingTest extends AppTest {
    private Drawable background() {
        LayerDrawable window = (LayerDrawable) tv.top().getWindow().getDecorView().getBackground();
        return window.getDrawable(1);
    }

    @Test
    public void configGivesSharpBackgroundOnRootAndAnotherDeeper() throws Exception {
        tv.launch();
        Drawable root = background();
        assertTrue(String.valueOf(root), root instanceof BitmapDrawable);
        assertFalse(tv.screen(), tv.screen().contains("@id/on_boarding_error"));

        tv.perform("click:@id/on_boarding_sign_in");
        Drawable deeper = background();
        assertTrue(String.valueOf(deeper), deeper instanceof BitmapDrawable);
        assertNotSame(root, deeper);
    }

    @Test
    public void withTheServerDownTheErrorTextShows() throws Exception {
        backend.stop();
        tv.launch();
        assertEquals(OnBoardingActivity.class, tv.top().getClass());
        String screen = tv.screen();
        assertTrue(screen, screen.contains("@id/on_boarding_error \"" + tv.top().getString(R.string.core_error_network) + "\""));
        assertFalse(screen, tv.find("@id/on_boarding_progress") != null);
    }

    @Test
    public void howItWorksPlaysTheOnboardingVideo() throws Exception {
        tv.launch().steps("click:OK;click:@id/on_boarding_help");
        assertEquals(PlaybackOverlayActivity.class, tv.top().getClass());
        Video video = tv.top().getIntent().getParcelableExtra(PlaybackOverlayActivity.VIDEO);
        assertEquals("How it works", video.title);
        assertEquals("http://127.0.0.1:" + backend.port() + "/media/how-it-works.mp4", video.videoUrl);

        tv.perform("back");
        assertEquals(OnBoardingActivity.class, tv.top().getClass());
    }

    @Test
    public void signedInStartGoesStraightToLanding() throws Exception {
        signIn();
        tv.launch();
        assertEquals(LandingMainActivity.class, tv.top().getClass());
    }
}
