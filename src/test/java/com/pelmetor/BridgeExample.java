package com.pelmetor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.pelmetor.chromecast.view.GoogleCastBridgeViewManager;
import com.pelmetor.passthrough.module.MarinaBridgeModule;
import com.pelmetor.pier.PierStandIn;
import com.pelmetor.samsung.bridge.SamsungSmartViewEmitterModule;
import com.pelmetor.samsung.bridge.SamsungViewLauncherModule;
import com.pelmetor.samsung.view.SamsungDeviceList;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static com.pelmetor.bridges.Maps.map;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the bridge modules (React Native's, here under Robolectric): creates each module with a
 * context, calls its methods with maps and a promise, and prints what the promises and the events carry.
 * The Samsung TVs are the ones -Dsamsung.tvs names (default: two on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BridgeExample {
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void j37SamsungSmartView() {
        if (System.getProperty("samsung.tvs") == null) {
            System.setProperty("samsung.tvs", "Living room@http://127.0.0.1:8001/,Kitchen@http://127.0.0.1:8002/");
        }
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.addEventListener((name, data) -> System.out.println("event " + name + " " + data));
        SamsungSmartViewEmitterModule smartView = new SamsungSmartViewEmitterModule(context);
        SamsungViewLauncherModule launcher = new SamsungViewLauncherModule(context);
        Activity host = Robolectric.buildActivity(ReactActivity.class).setup().get();
        context.onHostResume(host);

        System.out.println("launchView()");
        launcher.launchView();
        Intent started = shadowOf(host).getNextStartedActivity();
        SamsungDeviceList list = Robolectric.buildActivity(SamsungDeviceList.class, started).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.device_list_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  row " + i + ": " + ((TextView) rows.getChildAt(i).findViewById(R.id.device_name)).getText());
        }
        System.out.println("click row 0");
        rows.getChildAt(0).performClick();
        System.out.println("  list finishing: " + list.isFinishing() + ", isConnected() = " + smartView.isConnected());

        PromiseImpl loaded = new PromiseImpl();
        smartView.loadMedia(map("source", "http://127.0.0.1:8089/video/1.m3u8", "workId", 1, "streamId", "s-1",
                "title", "First movie", "image", "http://127.0.0.1:8089/img/1.jpg", "startLocation", 30), loaded);
        System.out.println("loadMedia(...) -> " + loaded);
        idle();
        PromiseImpl rejected = new PromiseImpl();
        smartView.loadMedia(map("source", "http://127.0.0.1:8089/video/1.m3u8", "streamId", "s-1", "startLocation", 0), rejected);
        System.out.println("loadMedia(no workId) -> " + rejected);
        System.out.println("pause()");
        smartView.pause();
        System.out.println("play()");
        smartView.play();
        System.out.println("seek(90)");
        smartView.seek(90);
        System.out.println("isConnected() = " + smartView.isConnected());
        System.out.println("disconnect()");
        smartView.disconnect();
        System.out.println("isConnected() = " + smartView.isConnected());
    }

    @Test
    public void j38Passthrough() throws Exception {
        PierStandIn pier = new PierStandIn("127.0.0.1", 0).start();
        try {
            MarinaBridgeModule marina = new MarinaBridgeModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
            JavaOnlyMap options = map("url", pier.getUrl(), "timeout", 5000);
            PromiseImpl good = new PromiseImpl();
            marina.passthrough(map("authorization", "Bearer abc123", "profileId", 7, "platform", "Android", "offerId", 42), options, good);
            good.await(10000);
            System.out.println("passthrough(with authorization) -> " + good);
            PromiseImpl refused = new PromiseImpl();
            marina.passthrough(map("profileId", 7, "platform", "Android", "offerId", 42), options, refused);
            refused.await(10000);
            System.out.println("passthrough(without authorization) -> " + refused);
        } finally {
            pier.stop();
        }
    }

    @Test
    public void j39CastButton() throws Exception {
        GoogleCastBridgeViewManager manager = new GoogleCastBridgeViewManager();
        MediaRouteButton button = manager.createView(new ThemedReactContext(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)));
        manager.updateProperties(button, map("tintColor", Color.RED, "size", 24));
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        button.layout(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        int drawn = 0, red = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 0) drawn++;
                if (Color.alpha(pixel) > 0 && (pixel & 0xFFFFFF) == 0xFF0000) red++;
            }
        }
        System.out.println(manager.getName() + ": " + button.getClass().getSimpleName() + " " + button.getWidth() + "x"
                + button.getHeight() + " px, visible: " + (button.getVisibility() == View.VISIBLE) + ", icon pixels drawn: " + drawn + ", of them red (tintColor=RED): " + red);
    }
}
