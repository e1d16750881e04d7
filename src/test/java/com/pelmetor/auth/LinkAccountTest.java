package com.pelmetor.auth;

import android.widget.TextView;

import com.pelmetor.AppTest;
import com.pelmetor.OnBoardingActivity;
import com.pelmetor.R;
import com.pelmetor.landing.LandingMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Link account by code. */
public class LinkAccountTest extends AppTest {
    private String openLinkScreen() throws Exception {
        tv.launch().steps("click:@id/on_boarding_sign_in;click:@id/link_account_login");
        TextView code = (TextView) tv.find("@id/link_code_tv");
        assertTrue(code.getText().toString(), code.getText().toString().matches("[A-Z]{5}"));
        return code.getText().toString();
    }

    /** What the web page does when the person enters the TV's code there. */
    private void linkOnTheWeb(String code) throws Exception {
        HttpURLConnection web = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/web/link").openConnection();
        web.setRequestMethod("POST");
        web.setDoOutput(true);
        web.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = web.getOutputStream()) {
            out.write(("{\"code\":\"" + code + "\",\"email\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, web.getResponseCode());
    }

    @Test
    public void codeLinkedOnTheWebLandsTheTv() throws Exception {
        String code = openLinkScreen();
        assertTrue(tv.screen(), tv.screen().contains("https://www.tvlink.example/devices"));
        linkOnTheWeb(code);
        tv.settle(12000);
        assertEquals(LandingMainActivity.class, tv.top().getClass());
        assertTrue(tv.screen(), tv.screen().contains(USER + " | "));
    }

    @Test
    public void networkDownToastThenTimeoutLeavesTheLinkScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // each retry subscribes again at once (not on another thread while the clock is being advanced)
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            openLinkScreen();
            backend.stop();
            String timeout = tv.top().getString(R.string.error_link_timeout);
            // 21 polls fail before the timeout; a poll whose answer comes after the next tick takes one more
            for (int poll = 0; poll < 60 && !ShadowToast.showedToast(timeout); poll++) {
                // polls run off the main thread, as on the TV
                Thread timer = new Thread(() -> clock.advanceTimeBy(10, TimeUnit.SECONDS));
                timer.start();
                timer.join();
                tv.settle(300);
                if (poll == 0) {
                    assertEquals(tv.top().getString(R.string.error_link_network_down), ShadowToast.getTextOfLatestToast());
                }
            }
            assertTrue(ShadowToast.showedToast(timeout));
            assertEquals(OnBoardingActivity.class, tv.top().getClass());
            assertNotNull(tv.screen(), tv.find("@id/link_account_login"));
        } finally {
            RxJavaHooks.reset();
        }
    }
}
