package com.pelmetor.purchase;

import android.content.Context;

import com.pelmetor.R;
import com.pelmetor.common.api.models.OwnedTransactionResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Buy or rent from the details screen, paid from the account credit. */
public class BuyTest extends PurchaseSteps {
    @Test
    public void buyingFromCreditShowsTheReceiptRecordsThePurchaseAndDetailsShowItOwned() throws Exception {
        signIn();
        openDetails("the-long-road");
        click("@id/details_buy_now");
        assertEquals("Buy HD", text("@id/purchase_option1"));
        assertEquals("Buy SD", text("@id/purchase_option2"));
        assertEquals("$24.00", text("@id/total_price"));
        assertEquals("-$24.00", text("@id/account_credit"));
        assertEquals("$0.00", text("@id/total_due"));
        assertEquals("$2.00", text("@id/final_cost"));
        click("@id/purchase_confirm");
        waitFor("@id/details_sell_back");
        OwnedTransactionResult bought = owned("the-long-road").get(0);
        assertEquals(2, (int) bought.getWorkFormat());
        assertEquals(5000 - 2400, balance());
    }

    @Test
    public void rentingTheSdOptionRecordsARentalAndDetailsShowItsTimeLeft() throws Exception {
        signIn();
        openDetails("harbour-lights");
        click("@id/details_buy_now");
        assertEquals("Rent HD", text("@id/purchase_option1"));
        assertEquals("Rent now", text("@id/purchase_confirm"));
        assertEquals("$5.00", text("@id/total_price"));
        assertNull(tv.find("@id/final_cost"));
        tv.find("@id/purchase_option2").requestFocus();
        tv.settle(300);
        assertEquals("Total SD rent", text("@id/total_price_label"));
        assertEquals("$4.00", text("@id/total_price"));
        click("@id/purchase_confirm");
        waitFor("@id/rental_expires");
        OwnedTransactionResult rental = owned("harbour-lights").get(0);
        assertEquals("rental", rental.getType());
        assertEquals(1, (int) rental.getWorkFormat());
        assertEquals(5000 - 400, balance());
    }

    @Test
    public void aPurchasePinIsAskedAndAWrongOneRefused() throws Exception {
        signIn();
        purchasePin("1234");
        openDetails("the-long-road");
        click("@id/details_buy_now");
        click("@id/purchase_confirm");
        tv.perform("type:@id/pin_et=1111");
        tv.perform("click:@id/confirm_btn");
        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("@id/pin_et"));
        assertTrue(owned("the-long-road").isEmpty());
        tv.perform("type:@id/pin_et=1234");
        tv.perform("click:@id/confirm_btn");
        waitFor("@id/details_sell_back");
        assertEquals(1, owned("the-long-road").size());
    }

    @Test
    public void shortCreditOffersASellBackThenPaymentOptionsAndStoreBillingAnswersUnpaid() throws Exception {
        signIn();
        bought(104, 2);
        bought(106, 2);
        openDetails("the-long-road");
        click("@id/details_buy_now");
        assertEquals("Before you buy, sell back Big Little Laugh?", text("@id/before_buy_message"));
        click("@id/before_buy_cancel");
        assertEquals("-$14.00", text("@id/account_credit"));
        assertEquals("$10.00", text("@id/total_due"));
        click("@id/purchase_confirm");
        click("@id/use_google");
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("pref_billing_type_iap", app.getSharedPreferences(app.getString(R.string.preference_file_key), 0)
                .getString("pref_billing_type", null));
        assertTrue(owned("the-long-road").isEmpty());
        assertEquals(5000 - 2000 - 1600, balance());
    }
}
