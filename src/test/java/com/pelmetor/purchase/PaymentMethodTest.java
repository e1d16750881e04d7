package com.pelmetor.purchase;

import android.widget.Spinner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The payment method from the account screen, and adding a card. */
public class PaymentMethodTest extends PurchaseSteps {
    @Test
    public void storeBillingIsKeptForTheAccountScreenAndACardIsCheckedThenRefusedUnpaid() throws Exception {
        signIn();
        tv.launch();
        click("@id/menu_settings");
        click("@id/your_account");
        assertEquals("Payment method", text("@id/payment"));
        click("@id/payment_container");
        click("@id/use_google");
        assertEquals("Google Play", text("@id/payment"));

        click("@id/payment_container");
        click("@id/use_cc");
        tv.perform("type:@id/card_number=4242424242424241");
        tv.perform("click:@id/submit_btn");
        assertEquals("Invalid card number", text("@id/error_tv"));
        tv.perform("type:@id/card_number=4242424242424242");
        assertEquals("4242*4242*4242*4242", text("@id/card_number"));
        tv.perform("click:@id/submit_btn");
        assertEquals("Invalid expiry date", text("@id/error_tv"));
        ((Spinner) tv.find("@id/month_spinner")).setSelection(12);
        tv.perform("type:@id/exp_year=2020");
        tv.perform("click:@id/submit_btn");
        assertEquals("Invalid expiry date", text("@id/error_tv"));
        tv.perform("type:@id/exp_year=2099");
        tv.perform("type:@id/ccv=12");
        tv.perform("click:@id/submit_btn");
        assertEquals("Invalid CCV", text("@id/error_tv"));
        tv.perform("type:@id/ccv=123");
        tv.perform("click:@id/submit_btn");
        assertEquals("Card payments are not available", text("@id/error_tv"));

        tv.perform("back");
        assertEquals("Payment method", text("@id/payment"));
    }
}
