package com.pelmetor.playback;

import android.widget.EditText;

import com.pelmetor.movie_details.WorkAppTest;
import com.pelmetor.purchase.PaymentSelectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TipsTest extends WorkAppTest {
    private void openTips() throws Exception {
        details("paper-kites");
        click("@id/details_tips");
        tv.settle(1500);
        assertEquals(TipsActivity.class, tv.top().getClass());
    }

    @Test
    public void tipPaidFromCreditReachesTheStandIn() throws Exception {
        signIn();
        tv.launch();
        openTips();
        assertShows("@id/footer \"Enjoyed the film? Tip the film makers.\"");
        assertShows("\"$1.00\"");
        assertShows("\"$5.00\"");
        click("$2.00");
        tv.settle(1500);
        assertEquals("{\"balance\":4800}", api("GET", "account/balance/", null).toString());
        assertTrue(api("GET", "transactions/", null).toString().contains("\"type\":\"tip\""));
        assertShows("@id/footer_success");
        pass(5_000);
        assertEquals("the tips close themselves", "MovieDetailsActivity", tv.top().getClass().getSimpleName());
    }

    @Test
    public void moreRefusesPastItsMaximumAndShortCreditOpensPaymentSelection() throws Exception {
        signIn();
        tv.launch();
        buy("the-long-road");
        buy("quiet-fields");
        openTips();
        click("More");
        tv.perform("type:@id/amount_et=25");
        click("@id/confirm_btn");
        assertEquals("Enter a tip up to $20.00", ((EditText) tv.find("@id/amount_et")).getError().toString());
        tv.perform("type:@id/amount_et=15");
        click("@id/confirm_btn");
        tv.settle(1500);
        assertEquals("$15 with $12.00 of credit leaves $3 to pay", PaymentSelectActivity.class, tv.top().getClass());
        assertEquals("{\"balance\":1200}", api("GET", "account/balance/", null).toString());
    }

    @Test
    public void enterOnTheRemoteTipsOnce() throws Exception {
        signIn();
        tv.launch();
        openTips();
        click("More");
        tv.perform("type:@id/amount_et=3");
        tv.perform("key:ENTER");
        tv.settle(1500);
        assertEquals("{\"balance\":4700}", api("GET", "account/balance/", null).toString());
    }
}
