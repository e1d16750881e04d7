package com.pelmetor.settings;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelmetor.AppTest;
import com.pelmetor.common.api.models.User;

import static org.junit.Assert.assertTrue;

/** Signed in as the seeded user, from the launcher to the settings screen (landing mode 4). */
abstract class SettingsCase extends AppTest {
    void openSettings(String subheader) throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/menu_settings");
        if (subheader != null) tv.perform("click:@id/" + subheader);
    }

    /** The user as the stand-in keeps it. */
    User storedUser() {
        return component().getPelmeTorAPI().getUser("1").toBlocking().first();
    }

    boolean passwordAccepted(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", USER);
        body.addProperty("password", password);
        try {
            component().getPelmeTorAPI().login(body).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The focusable row that holds the given text, as the remote reaches it. */
    void clickRow(String text) throws Exception {
        View row = (View) tv.find(text).getParent();
        row.requestFocus();
        row.performClick();
        tv.settle(1000);
    }

    void assertShows(String... texts) {
        String screen = tv.screen();
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains(text));
    }
}
