package com.pelmetor.settings;

import com.pelmetor.common.api.models.User;
import com.pelmetor.purchase.PaymentSelectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Account: field edits, password change, payment method. */
public class AccountTest extends SettingsCase {
    private void edit(String row, String text) throws Exception {
        tv.perform("click:@id/" + row);
        tv.perform("type:@id/edittext=" + text);
        tv.perform("ime:@id/edittext");
    }

    @Test
    public void editsReachTheStandInAndShow() throws Exception {
        openSettings(null);
        edit("name_container", "Ann Marie Lee");
        edit("email_container", "ann@example.com");
        edit("phone_container", "5551234");
        assertShows("@id/name \"Ann Marie Lee\"", "@id/email \"ann@example.com\"", "@id/phone \"555-1234\"", "Info updated");
        User user = storedUser();
        assertEquals("Ann", user.getFirstName());
        assertEquals("Marie Lee", user.getLastName());
        assertEquals("ann@example.com", user.getEmail());
        assertEquals("555-1234", user.getPhone());

        assertShows("@id/payment \"Payment method\"");
        tv.perform("click:@id/payment_container");
        assertTrue(tv.top() instanceof PaymentSelectActivity);
        tv.perform("click:@id/use_google");
        assertShows("@id/payment \"Google Play\"");
    }

    @Test
    public void passwordIsAskedTwiceAndMustMatch() throws Exception {
        openSettings(null);
        edit("password_container", "short");
        assertShows("Password must be at least 8 characters", "@id/edittext \"short\"");
        tv.perform("type:@id/edittext=newpass123");
        tv.perform("ime:@id/edittext");
        assertShows("(hint) Retype password");
        tv.perform("type:@id/edittext=newpass124");
        tv.perform("ime:@id/edittext");
        assertShows("Passwords do not match", "(hint) Edit password");
        assertTrue("nothing sent yet", passwordAccepted(PASSWORD));

        tv.perform("type:@id/edittext=newpass123");
        tv.perform("ime:@id/edittext");
        tv.perform("type:@id/edittext=newpass123");
        tv.perform("ime:@id/edittext");
        assertShows("Password updated");
        assertEquals(null, tv.find("@id/edittext"));
        assertTrue(passwordAccepted("newpass123"));
        assertFalse(passwordAccepted(PASSWORD));
    }

    @Test
    public void failedEditKeepsTheDialogWithTheError() throws Exception {
        openSettings(null);
        backend.stop();
        edit("name_container", "Ann Lee");
        tv.settle(2000);
        assertNotNull(tv.find("@id/edittext"));
        assertTrue(tv.find("@id/error_tv").isShown());
        assertTrue("the dialog can be closed again", tv.find("@id/close").isShown());
        assertShows("@id/name \"Test User\"");
    }
}
