package com.pelmetor.movie_details;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelmetor.AppTest;
import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Purchase;

import android.os.Looper;

import org.junit.Before;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of works: a TV (no touch mode), works read and bought through the app's API, the stand-in asked with the user's token. */
public abstract class WorkAppTest extends AppTest {
    @Before
    public void noTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    protected CategoryWorksResult work(String slug) {
        return component().getPelmeTorAPI().getWork(slug).toBlocking().first();
    }

    /** Buys (or rents, when the work is rentable) in SD through the app's API, as the purchase screen does. */
    protected void buy(String slug) {
        CategoryWorksResult work = work(slug);
        Purchase purchase = new Purchase();
        purchase.setWork(work.getId());
        purchase.setQuality(1);
        purchase.setAutosellback(false);
        purchase.setPurchaseType(work.isRentable() ? "rental" : null);
        component().getPelmeTorAPI().buyWork(purchase).toBlocking().first();
    }

    /** Opens the details of the work from the screen on top, as a poster click does. */
    protected void details(String slug) throws Exception {
        MovieDetailsActivity.showMovieDetailsActivity(tv.top(), work(slug));
        tv.settle(2500);
    }

    /** Asks the backend stand-in, signed in with the app's token. */
    protected JsonElement api(String method, String path, String body) throws Exception {
        URL url = new URL(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.api_endpoint) + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Token " + component().getAuthSession().getAuthToken());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        try (Scanner s = new Scanner(code < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "null");
        }
    }

    protected String text(int id) {
        return ((android.widget.TextView) tv.top().findViewById(id)).getText().toString();
    }

    protected void click(String what) throws Exception {
        tv.perform("click:" + what);
    }

    /** Lets the given time pass on the main looper's clock (timers, the player's clock), then settles. */
    protected void pass(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        tv.settle(500);
    }

    /** Back on the top screen (Tv's back key goes to a dialog still shown by a screen underneath). */
    protected void back() throws Exception {
        tv.top().onBackPressed();
        tv.settle(1000);
    }

    protected void assertShows(String text) {
        String screen = tv.screen();
        assertTrue(screen, screen.contains(text));
    }
}
