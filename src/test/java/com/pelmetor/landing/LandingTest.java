package com.pelmetor.landing;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelmetor.AppTest;
import com.pelmetor.Tv;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.Purchase;
import com.pelmetor.common.api.models.WatchingSend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

/** Base of the landing tests: D-pad keys as a device delivers them, backend data edits and account set-up through the API. */
public abstract class LandingTest extends AppTest {

    /** A remote key through the window, so focus moves as on a TV. */
    protected void key(int code) throws Exception {
        View decor = tv.top().getWindow().getDecorView();
        if (!decor.hasWindowFocus()) decor.getViewRootImpl().windowFocusChanged(true);
        long t = SystemClock.uptimeMillis();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
        tv.settle(800);
    }

    /** Restarts the backend stand-in with its seed data changed by edit. */
    protected void backendData(Consumer<JsonObject> edit) throws Exception {
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")), StandardCharsets.UTF_8), JsonObject.class);
        edit.accept(data);
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        backend.stop();
        component().getOkHttpClient().connectionPool().evictAll();
        System.setProperty("backend.data", file.getPath());
        try {
            backend = Tv.backend();
        } finally {
            System.clearProperty("backend.data");
        }
    }

    protected PelmeTorAPI api() {
        return component().getPelmeTorAPI();
    }

    protected void buy(int work) {
        Purchase p = new Purchase();
        p.setWork(work);
        p.setQuality(1);
        p.setPurchaseType("purchase");
        api().buyWork(p).toBlocking().first();
    }

    protected void sell(int work) {
        JsonObject b = new JsonObject();
        b.addProperty("work", work);
        api().sellWork(b).toBlocking().first();
    }

    /** Watches a work up to the given second, as the player reports it. */
    protected void watched(int work, String slug, int seconds) {
        JsonObject b = new JsonObject();
        b.addProperty("work_id", work);
        WatchingSend w = new WatchingSend();
        w.setCheckoutToken(api().getPlaylist(b).toBlocking().first().get("checkout_token").getAsString());
        w.setEvent("watch");
        w.setLocation(seconds);
        api().pingWatching(slug, w).toBlocking().first();
    }

    protected String screen() {
        return tv.screen();
    }
}
