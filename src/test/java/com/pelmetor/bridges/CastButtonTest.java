package com.pelmetor.bridges;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.facebook.react.uimanager.ThemedReactContext;
import com.pelmetor.chromecast.view.GoogleCastBridgeViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.pelmetor.bridges.Maps.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cast button created through its view manager, with the tintColor and size props. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastButtonTest {
    @Test
    public void buttonShowsItsIconInTheTintColor() throws Exception {
        GoogleCastBridgeViewManager manager = new GoogleCastBridgeViewManager();
        MediaRouteButton button = manager.createView(new ThemedReactContext(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)));
        manager.updateProperties(button, map("tintColor", Color.RED, "size", 24));
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        button.layout(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
        assertEquals(96, button.getWidth());
        assertEquals(View.VISIBLE, button.getVisibility());

        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 0) continue;
                drawn++;
                assertEquals(0xFF0000, pixel & 0xFFFFFF);
            }
        }
        assertTrue("icon drawn", drawn > 100);
    }
}
