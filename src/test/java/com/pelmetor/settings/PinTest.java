package com.pelmetor.settings;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Purchase PIN: create, change (old PIN asked), remove. */
public class PinTest extends SettingsCase {
    private void enter(String pin) throws Exception {
        tv.perform("type:@id/pin_et=" + pin);
        tv.perform("click:@id/confirm_btn");
    }

    @Test
    public void createChangeAndRemove() throws Exception {
        openSettings("purchase_pin");
        tv.perform("click:@id/btn1");
        assertShows("\"Enter new PIN\"");
        enter("1234");
        assertEquals("1234", storedUser().getPurchasePin());
        assertShows("@id/btn1 \"Edit PIN\"", "@id/btn2 \"Remove PIN\"");

        tv.perform("click:@id/btn1");
        assertShows("@id/title \"Enter PIN\"");
        enter("1234");
        assertShows("\"Enter new PIN\"");
        enter("5678");
        assertEquals("5678", storedUser().getPurchasePin());

        tv.perform("click:@id/btn2");
        enter("5678");
        assertEquals("", storedUser().getPurchasePin());
        assertShows("@id/btn1 \"Create PIN\"");
        assertNull(tv.find("@id/btn2"));
    }

    @Test
    public void wrongOrShortPinIsRefused() throws Exception {
        openSettings("purchase_pin");
        tv.perform("click:@id/btn1");
        enter("1234");
        tv.perform("click:@id/btn2");
        enter("9999");
        assertShows("toast: Invalid PIN", "@id/title \"Enter PIN\"", "@id/pin_et \"(hint)");
        enter("123");
        assertShows("@id/title \"Enter PIN\"", "@id/pin_et \"123\"");
        assertEquals("1234", storedUser().getPurchasePin());
        assertShows("@id/btn2 \"Remove PIN\"");
    }
}
