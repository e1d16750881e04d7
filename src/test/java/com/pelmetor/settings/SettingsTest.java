package com.pelmetor.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelmetor.R;
import com.pelmetor.landing.help.HelpFragment;
import com.pelmetor.landing.settings.SettingsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings shell, cash out, help. */
public class SettingsTest extends SettingsCase {
    private Fragment extra() {
        return ((FragmentActivity) tv.top()).getSupportFragmentManager().findFragmentById(R.id.extra_container);
    }

    private String page() {
        Fragment page = extra().getChildFragmentManager().findFragmentById(R.id.settings_container);
        return page.getClass().getSimpleName();
    }

    @Test
    public void headersAndSubHeadersOpenTheirScreens() throws Exception {
        openSettings(null);
        assertTrue(extra() instanceof SettingsFragment);
        assertEquals("AccountFragment", page());
        assertShows("\"Test User\"", "\"user@example.com\"");
        tv.perform("click:@id/purchase_pin");
        assertEquals("PurchasePinEditFragment", page());
        assertShows("\"Create PIN\"");
        tv.perform("click:@id/manage_devices");
        assertEquals("ManageDevicesFragment", page());
        assertShows("\"Living room TV\"");
        tv.perform("click:@id/cash_out_credit");
        assertEquals("CashOutFragment", page());
        tv.perform("click:@id/notifications");
        assertEquals("Fragment", page());
        tv.perform("click:@id/default_filters");
        assertEquals("DefaultFiltersFragment", page());
        assertNull("the sub-headers hide for default filters", tv.find("@id/your_account"));
        tv.perform("click:@id/share_pelmetor");
        assertEquals("Fragment", page());
        tv.perform("click:@id/account_settings");
        assertEquals("the sub-header chosen before is kept", "Fragment", page());
        assertShows("@id/notifications");
    }

    @Test
    public void cashOutRequestShowsTheSuccessDialog() throws Exception {
        openSettings("cash_out_credit");
        tv.perform("click:@id/cash_out_btn");
        assertShows("\"Cash out all of your credit?\"");
        tv.perform("click:@id/cash_out_btn");
        assertShows("@id/message \"Success\"");
        assertNull(tv.find("Cash out all of your credit?"));
    }

    @Test
    public void failedCashOutShowsTheErrorAndTheButtonAgain() throws Exception {
        openSettings("cash_out_credit");
        tv.perform("click:@id/cash_out_btn");
        backend.stop();
        tv.perform("click:@id/cash_out_btn");
        tv.settle(2000);
        assertShows("Cash out all of your credit?", "@id/error_tv");
        assertTrue(tv.find("@id/cash_out_btn").isShown());
        assertNull(tv.find("Success"));
    }

    @Test
    public void helpShowsOneTabAtATime() throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/menu_help");
        assertTrue(extra() instanceof HelpFragment);
        assertShows("\"Device setup\"", "\"FAQ\"", "\"Contact us\"", "\"About\"");
        tv.perform("click:@id/faq");
        assertTrue(tv.find("@id/faq_container").isShown());
        assertNull(tv.find("@id/device_setup_container"));
        tv.perform("click:@id/about");
        assertTrue(tv.find("@id/about_container").isShown());
        assertNull(tv.find("@id/faq_container"));
    }
}
