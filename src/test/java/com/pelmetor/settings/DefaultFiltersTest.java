package com.pelmetor.settings;

import android.widget.TextView;

import com.pelmetor.backend.BackendStandIn;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Default filters: the seeded user has profanity and fighting on, kissing off. */
public class DefaultFiltersTest extends SettingsCase {
    private String languageIcon() {
        return ((TextView) tv.find("@id/filter_category_mixed_icon")).getText().toString();
    }

    @Test
    public void changeIsSavedAndShownOnReopening() throws Exception {
        openSettings("default_filters");
        tv.settle(1000);
        assertShows("\"Language\"", "\"Sex/Nudity/Immodesty\"", "\"Violence/Blood/Gore\"", "\"Save filters\"");
        assertEquals("active", "r", languageIcon());
        tv.perform("click:@id/filter_category_mixed_view");
        tv.perform("click:@id/btn_save");
        assertShows("toast: Success");
        HashMap<String, Boolean> filters = storedUser().getGlobalFilters();
        assertEquals(false, filters.get("lang-profanity"));
        assertEquals(true, filters.get("violence-fighting"));
        assertEquals(false, filters.get("sex-kissing"));

        tv.perform("click:@id/account_settings");
        tv.perform("click:@id/default_filters");
        tv.settle(1000);
        assertTrue("inactive", !"r".equals(languageIcon()));
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/menu_settings");
        int port = backend.port();
        backend.stop();
        tv.perform("click:@id/default_filters");
        tv.settle(1500);
        assertTrue(tv.find("@id/error_retry").isShown());
        assertNull(tv.find("Save filters"));
        backend = BackendStandIn.start(port);
        signIn();
        tv.perform("click:@id/error_retry");
        tv.settle(1500);
        assertShows("\"Language\"", "\"Save filters\"");
    }
}
