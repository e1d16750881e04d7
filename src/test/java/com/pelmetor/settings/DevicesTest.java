package com.pelmetor.settings;

import com.pelmetor.OnBoardingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Manage devices. */
public class DevicesTest extends SettingsCase {
    private static final String THIS = "Android TV (this device)";

    private int devices() {
        return component().getPelmeTorAPI().getTvDevices().toBlocking().first().results.size();
    }

    @Test
    public void removeAnotherDeviceThenThisOne() throws Exception {
        openSettings("manage_devices");
        assertShows("\"Living room TV\"", "\"" + THIS + "\"");
        clickRow("Living room TV");
        assertShows("Press OK to remove");
        assertEquals("the first click only selects", 2, devices());
        clickRow("Living room TV");
        assertShows("toast: Removed Living room TV");
        assertNull(tv.find("Living room TV"));
        assertEquals(1, devices());

        clickRow(THIS);
        clickRow(THIS);
        assertTrue(tv.top() instanceof OnBoardingActivity);
        assertNull("signed out", component().getAuthSession().getAuthToken());
    }

    @Test
    public void movingOffTheSelectedRowCancelsIt() throws Exception {
        openSettings("manage_devices");
        clickRow("Living room TV");
        assertShows("Press OK to remove");
        ((android.view.View) tv.find(THIS).getParent()).requestFocus();
        tv.settle(500);
        assertNull(tv.find("Press OK to remove"));
        clickRow("Living room TV");
        assertEquals("selected again, not removed", 2, devices());
    }

    @Test
    public void failedListShowsTheError() throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/menu_settings");
        backend.stop();
        tv.perform("click:@id/manage_devices");
        tv.settle(2000);
        assertTrue(tv.find("@id/error_retry").isShown());
        assertNull(tv.find("@id/device_header"));
    }
}
