package com.pelmetor.bridges;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.pelmetor.R;
import com.pelmetor.samsung.bridge.SamsungSmartViewEmitterModule;
import com.pelmetor.samsung.bridge.SamsungViewLauncherModule;
import com.pelmetor.samsung.view.SamsungDeviceList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.pelmetor.bridges.Maps.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Samsung Smart View bridge as its host uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SamsungSmartViewTest {
    private final List<String> events = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();
    private ReactApplicationContext context;
    private SamsungSmartViewEmitterModule smartView;

    @Before
    public void createModules() {
        System.setProperty("samsung.tvs", "Living room@http://127.0.0.1:8001/,Kitchen@http://127.0.0.1:8002/");
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.addEventListener((name, payload) -> { events.add(name); data.add(payload); });
        smartView = new SamsungSmartViewEmitterModule(context);
    }

    private Object last(String key) {
        return ((JavaOnlyMap) data.get(data.size() - 1)).get(key);
    }

    @Test
    public void deviceListConnectsToTheClickedTvThenMediaPlaysAndReportsProgress() {
        Activity host = Robolectric.buildActivity(ReactActivity.class).setup().get();
        context.onHostResume(host);
        new SamsungViewLauncherModule(context).launchView();
        Intent started = shadowOf(host).getNextStartedActivity();
        SamsungDeviceList list = Robolectric.buildActivity(SamsungDeviceList.class, started).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.device_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.device_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Living room", "Kitchen"), names);

        events.clear();
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList("samsungDisconnect", "samsungConnect"), events);
        assertTrue(list.isFinishing());
        assertTrue(smartView.isConnected());

        PromiseImpl promise = new PromiseImpl();
        smartView.loadMedia(map("source", "http://127.0.0.1:8089/v/5.m3u8", "workId", 5, "streamId", "s-5",
                "title", "Five", "image", "http://127.0.0.1:8089/i/5.jpg", "startLocation", 30), promise);
        assertEquals("Media loaded successfully", promise.getValue());
        shadowOf(getMainLooper()).idle();
        assertEquals("samsungProgress", events.get(events.size() - 1));
        assertEquals(5, last("workId"));
        assertEquals("s-5", last("streamId"));
        assertEquals(30, last("progress"));
        assertEquals("samsung", last("device"));

        smartView.seek(90);
        assertEquals(90, last("progress"));
        smartView.disconnect();
        assertEquals("samsungDisconnect", events.get(events.size() - 1));
        assertFalse(smartView.isConnected());
    }

    @Test
    public void loadMediaWithoutWorkIdRejectsWithLoadMediaError() {
        PromiseImpl promise = new PromiseImpl();
        smartView.loadMedia(map("source", "http://127.0.0.1:8089/v/5.m3u8", "startLocation", 0), promise);
        assertFalse(promise.isResolved());
        assertEquals("LOAD_MEDIA_ERROR", promise.getCode());
    }
}
