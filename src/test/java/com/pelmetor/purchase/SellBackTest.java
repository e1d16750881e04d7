package com.pelmetor.purchase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sell back an owned work. */
public class SellBackTest extends PurchaseSteps {
    @Test
    public void sellingBackShowsTheReceiptCreditsTheBalanceAndTheWorkIsNoLongerOwned() throws Exception {
        signIn();
        bought(101, 2);
        openDetails("the-long-road");
        click("@id/details_sell_back");
        assertEquals("High definition", text("@id/sellback_format"));
        assertEquals("$24.00", text("@id/total_price"));
        assertEquals("-$2.00", text("@id/cost_per_day"));
        assertEquals("1", text("@id/days_owned"));
        assertEquals("$22.00", text("@id/sellback_for"));
        click("@id/confirm_sellback");
        waitFor("@id/details_buy_now");
        assertTrue(owned("the-long-road").isEmpty());
        assertEquals(5000 - 2400 + 2200, balance());
    }

    @Test
    public void sellingBackBeforeBuyingReturnsToThePurchaseWithTheCreditToPay() throws Exception {
        signIn();
        bought(104, 2);
        bought(106, 2);
        openDetails("the-long-road");
        click("@id/details_buy_now");
        click("@id/before_buy_sellback");
        assertEquals("$16.00", text("@id/total_price"));
        assertEquals("$14.00", text("@id/sellback_for"));
        click("@id/confirm_sellback");
        assertEquals("$0.00", text("@id/total_due"));
        assertTrue(owned("big-little-laugh").isEmpty());
        click("@id/purchase_confirm");
        waitFor("@id/details_sell_back");
        assertEquals(5000 - 2000 - 1600 + 1400 - 2400, balance());
    }
}
