package com.pelmetor.playback;

import android.media.session.MediaController;

import com.google.gson.JsonObject;
import com.pelmetor.R;
import com.pelmetor.movie_details.WorkAppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Base of the tests that play: the media session link of the host, and the clock of the watching pings in the test's hand. */
@Config(shadows = {MediaSessionLink.Session.class, MediaSessionLink.Controller.class, MediaSessionLink.Transport.class})
public abstract class PlayTest extends WorkAppTest {
    protected final TestScheduler pings = new TestScheduler();

    @Before
    public void pingClock() {
        RxJavaHooks.setOnComputationScheduler(s -> pings);
    }

    @After
    public void resetPingClock() {
        RxJavaHooks.reset();
    }

    /** Lets one check period (30 s at the stand-in) pass for the watching pings. */
    protected void nextPing() throws Exception {
        pings.advanceTimeBy(30, TimeUnit.SECONDS);
        tv.settle(1000);
    }

    /** Plays the owned work from its details, as the poster click does. */
    protected MediaController play(String slug) throws Exception {
        details(slug);
        click("@id/main_details_image_border");
        tv.settle(2000);
        return tv.top().getMediaController();
    }

    /** The first JSON answer of the stand-in to another device of the same user (signed in there). */
    protected JsonObject otherDevice(String path, String body) throws Exception {
        String token = post("auth/login/", "{\"email\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\"}", null).get("token").getAsString();
        return post(path, body, token);
    }

    private JsonObject post(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(tv.top().getString(R.string.api_endpoint) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new com.google.gson.JsonParser().parse(s.next()).getAsJsonObject();
        }
    }
}
