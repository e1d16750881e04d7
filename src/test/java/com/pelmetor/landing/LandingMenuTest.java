package com.pelmetor.landing;

import com.google.gson.JsonObject;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.landing.help.HelpFragment;
import com.pelmetor.landing.settings.SettingsFragment;
import com.pelmetor.search.SearchActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The landing shell, its top menu, the user line, the config refresh, the page view event and Back. */
public class LandingMenuTest extends LandingTest {

    private LandingMainActivity landing() {
        return (LandingMainActivity) tv.top();
    }

    private boolean shown(String what) {
        return tv.find(what) != null;
    }

    @Test
    public void menuSwitchesModesAndShowsTheUserLine() throws Exception {
        signIn();
        tv.launch();
        assertEquals("user@example.com | Balance: $50.00", ((android.widget.TextView) tv.find("@id/user_info_tv")).getText().toString());
        assertTrue(shown("@id/tab_categories") && shown("The Long Road"));

        tv.perform("click:@id/menu_shows");
        assertEquals(1, landing().getDisplayMode());
        assertTrue(shown("@id/tab_shows") && shown("Island Days") && !shown("@id/tab_categories"));

        tv.perform("click:@id/menu_purchases");
        assertEquals(2, landing().getDisplayMode());
        assertTrue(shown("@id/tab_purchase_history") && !shown("@id/banner"));

        tv.perform("click:@id/menu_settings");
        assertTrue(landing().getSupportFragmentManager().findFragmentById(R.id.extra_container) instanceof SettingsFragment);
        assertFalse(shown("@id/tab_frame"));
        tv.perform("click:@id/menu_help");
        assertTrue(landing().getSupportFragmentManager().findFragmentById(R.id.extra_container) instanceof HelpFragment);

        tv.perform("click:@id/menu_search_icon");
        assertEquals(SearchActivity.class, tv.top().getClass());

        TvApp.getMixPanel().flush();
        String events = "";
        for (int i = 0; i < 50 && !events.contains("Page Viewed"); i++) {
            tv.settle(200);
            try (InputStream in = new URL("http://127.0.0.1:" + backend.port() + "/events").openStream()) {
                events = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        }
        assertTrue(events, events.contains("\"event\":\"Page Viewed\"") && events.contains("\"page_name\":\"Main\""));
    }

    @Test
    public void backCollapsesTheTabsThenReturnsToMoviesThenLeaves() throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/tab_movies");
        assertTrue(landing().isTabExtended());
        assertFalse(shown("@id/top_bar"));
        tv.perform("back");
        assertFalse(landing().isTabExtended());
        assertTrue(shown("@id/top_bar") && shown("@id/banner"));

        tv.perform("click:@id/menu_purchases");
        tv.perform("back");
        assertEquals(0, landing().getDisplayMode());
        tv.perform("click:@id/menu_help");
        tv.perform("back");
        assertEquals(0, landing().getDisplayMode());
        assertTrue(shown("@id/tab_categories"));

        tv.perform("back");
        assertNull(tv.top());
    }

    @Test
    public void staleConfigIsFetchedAgainOnResumeAndAFailedFetchShowsItsError() throws Exception {
        signIn();
        tv.launch();
        backendData(d -> banners(d).addProperty("mega_banner_active_movies_landing", "mega_banner_announcement"));
        awayAndBack();
        assertTrue("a fresh config is kept", shown("The Long Road") && !shown("@id/announcement_btn1"));

        landing().mConfig.updatedAt = 0;
        awayAndBack();
        assertTrue(shown("@id/announcement_btn1") && shown("Learn more"));

        backend.stop();
        component().getOkHttpClient().connectionPool().evictAll();
        landing().mConfig.updatedAt = 0;
        awayAndBack();
        assertTrue("the old banner stays", shown("Learn more"));
        assertTrue(shown("@id/banner_error_tv"));
        backend = com.pelmetor.Tv.backend();
    }

    /** The Tv harness does not pause the screen below a started one, so leaving and coming back is done here. */
    private void awayAndBack() throws Exception {
        android.app.Instrumentation screens = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        screens.callActivityOnPause(landing());
        screens.callActivityOnResume(landing());
        tv.settle(1500);
    }

    static JsonObject banners(JsonObject data) {
        return data.getAsJsonObject("config").getAsJsonObject("config").getAsJsonObject("mega_banners");
    }
}
