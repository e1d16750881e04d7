package com.pelmetor.bridges;

import android.app.Application;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.pelmetor.passthrough.module.MarinaBridgeModule;
import com.pelmetor.pier.PierStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.pelmetor.bridges.Maps.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MarinaBridgeModule.passthrough against the pier stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassthroughTest {
    private static final String FRIENDLY = "We are unable to establish a connection with your streaming service at this time";
    private PierStandIn pier;

    @After
    public void stopPier() {
        System.clearProperty("pier.provider");
        if (pier != null) pier.stop();
    }

    private PromiseImpl passthrough(String authorization, String url) throws Exception {
        PromiseImpl promise = new PromiseImpl();
        new MarinaBridgeModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).passthrough(
                map("authorization", authorization, "profileId", 7, "platform", "Android", "offerId", 42),
                map("url", url, "timeout", 5000), promise);
        assertTrue("settled", promise.await(10000));
        return promise;
    }

    private String pierUrl() {
        pier = new PierStandIn("127.0.0.1", 0).start();
        return pier.getUrl();
    }

    @Test
    public void resolvesWithTheCaptureMadeThroughTheTunnel() throws Exception {
        PromiseImpl promise = passthrough("Bearer abc123", pierUrl());
        assertTrue(promise.toString(), promise.isResolved());
        JSONObject capture = new JSONObject((String) promise.getValue());
        assertEquals(42, capture.getInt("offer_id"));
        assertTrue(capture.getJSONObject("custom_data").getBoolean("entitled"));
        assertFalse(capture.getString("id").isEmpty());
    }

    @Test
    public void withoutAuthorizationRejectsWithThePiersError() throws Exception {
        PromiseImpl promise = passthrough(null, pierUrl());
        assertFalse(promise.isResolved());
        assertEquals("Unauthorized", new JSONObject(promise.getMessage()).getString("name"));
    }

    @Test
    public void noConnectionToThePierRejectsWithTheFriendlyMessage() throws Exception {
        PromiseImpl promise = passthrough("Bearer abc123", "http://127.0.0.1:1/verify");
        assertEquals(FRIENDLY, new JSONObject(promise.getMessage()).getString("message"));
    }

    @Test
    public void blockedProviderRejectsWithTheFriendlyMessage() throws Exception {
        System.setProperty("pier.provider", "0.0.0.0:1");
        PromiseImpl promise = passthrough("Bearer abc123", pierUrl());
        assertEquals(FRIENDLY, new JSONObject(promise.getMessage()).getString("message"));
    }
}
