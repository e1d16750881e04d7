package com.pelmetor.landing;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelmetor.Tv;
import com.pelmetor.categories.CategoriesActivity;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Purchase;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.playback.TipsActivity;
import com.pelmetor.purchase.PurchaseActivity;
import com.pelmetor.show_details.ShowDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The categories, watchlist, continue watching, shows, my purchases and purchase history tabs. */
public class LandingTabsTest extends LandingTest {

    private String slug(Activity activity, String key) {
        Object o = activity.getIntent().getSerializableExtra(key);
        return o instanceof Result ? ((Result) o).getSlug() : ((CategoryWorksResult) o).getSlug();
    }

    /** Clicks the clickable view that holds the given one. */
    private void clickOn(String what) throws Exception {
        View v = tv.find(what);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        tv.settle(1000);
    }

    private void openTab(String tab) throws Exception {
        tv.perform("click:@id/tab_movies");
        tv.perform("click:@id/" + tab);
    }

    @Test
    public void categoriesGridOpensTheChosenCategory() throws Exception {
        signIn();
        tv.launch();
        openTab("tab_categories");
        assertNotNull(tv.find("Family"));
        assertNotNull(tv.find("Comedy"));
        clickOn("Drama");
        assertEquals(CategoriesActivity.class, tv.top().getClass());
        assertEquals("drama", slug(tv.top(), CategoriesActivity.KEY_SEL_CATEGORY));
    }

    @Test
    public void watchlistKeepsMoviesOnlyAndOpensDetails() throws Exception {
        signIn();
        JsonObject one = new JsonObject();
        one.addProperty("one", 1);
        api().addWatchLater(one, "island-days-s1e1").toBlocking().firstOrDefault(null);
        api().addWatchLater(one, "morning-song").toBlocking().firstOrDefault(null);
        tv.launch();
        openTab("tab_watchlist");
        assertNull(tv.find("@id/watchlist_empty_label"));
        assertNotNull(tv.find("@id/movie_grid_item1"));
        assertNull("the episode is left out", tv.find("@id/movie_grid_item2"));
        tv.perform("click:@id/movie_grid_item1");
        assertEquals(MovieDetailsActivity.class, tv.top().getClass());
        assertEquals("morning-song", slug(tv.top(), "movie"));
    }

    @Test
    public void emptyTabsShowTheirMessages() throws Exception {
        signIn();
        tv.launch();
        openTab("tab_watchlist");
        assertNotNull(tv.find("No movies in your watchlist"));
        assertNotNull(tv.find("How to add a movie"));
        tv.perform("click:@id/tab_continue_watching");
        assertNotNull(tv.find("No purchased movies"));
        tv.perform("back");
        tv.perform("click:@id/menu_purchases");
        assertNotNull(tv.find("No purchased movies"));
        tv.perform("click:@id/tab_shows");
        assertNotNull(tv.find("No purchased shows"));
        tv.perform("click:@id/tab_purchase_history");
        assertNotNull(tv.find("No purchases"));
    }

    @Test
    public void continueWatchingHeaderActions() throws Exception {
        signIn();
        buy(101);
        watched(101, "the-long-road", 600);
        buy(104);
        tv.launch();
        openTab("tab_continue_watching");
        assertNotNull(tv.find("The Long Road"));
        assertNotNull(tv.find("10:00"));
        assertNotNull(tv.find("1:35:00 left"));
        assertNotNull("the other purchase is listed under the header", tv.find("@id/movie_grid_item1"));

        tv.perform("click:@id/more_info_btn");
        assertEquals(MovieDetailsActivity.class, tv.top().getClass());
        tv.perform("back");
        tv.perform("click:@id/change_filters_btn");
        assertEquals(WorkDetailsActivity.class, tv.top().getClass());
        tv.perform("back");
        tv.perform("click:@id/sellback_btn");
        assertEquals(PurchaseActivity.class, tv.top().getClass());
        assertTrue(tv.top().getIntent().getBooleanExtra("isSellback", false));
        assertEquals("the-long-road", slug(tv.top(), "work"));
    }

    @Test
    public void continueWatchingOffersNoSellBackForARental() throws Exception {
        signIn();
        Purchase rent = new Purchase();
        rent.setWork(102);
        rent.setQuality(1);
        rent.setPurchaseType(Purchase.TYPE_RENTAL);
        api().buyWork(rent).toBlocking().first();
        tv.launch();
        openTab("tab_continue_watching");
        assertNotNull(tv.find("Harbour Lights"));
        assertNotNull(tv.find("@id/restart_btn"));
        assertNull(tv.find("@id/sellback_btn"));
    }

    @Test
    public void showsTabOpensTheShow() throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/menu_shows");
        tv.perform("click:@id/tab_shows");
        tv.perform("click:@id/movie_grid_item1");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
        assertEquals("island-days", slug(tv.top(), "show"));
    }

    @Test
    public void myPurchasesListMoviesAndEpisodes() throws Exception {
        signIn();
        buy(101);
        buy(221);
        tv.launch();
        tv.perform("click:@id/menu_purchases");
        assertNotNull(tv.find("@id/movie_grid_item1"));
        assertNull(tv.find("@id/movie_grid_item2"));
        tv.perform("click:@id/movie_grid_item1");
        assertEquals("the-long-road", slug(tv.top(), "movie"));
        tv.perform("back");
        tv.perform("click:@id/tab_shows");
        clickOn("@id/show_item_poster");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
        assertEquals("island-days-s1e1", slug(tv.top(), "episode"));
    }

    @Test
    public void purchaseHistoryListsSoldBackWorksOnly() throws Exception {
        signIn();
        buy(101);
        buy(104);
        sell(104);
        tv.launch();
        tv.perform("click:@id/menu_purchases");
        tv.perform("click:@id/tab_purchase_history");
        assertNotNull(tv.find("Paper Kites"));
        assertNull("a work still owned is no history", tv.find("The Long Road"));
        assertTrue(((android.widget.TextView) tv.find("@id/sellback_date")).getText().toString().startsWith("Sold back"));
        tv.perform("click:@id/tips");
        assertEquals(TipsActivity.class, tv.top().getClass());
        tv.perform("back");
        tv.perform("click:@id/buy_again");
        assertEquals(PurchaseActivity.class, tv.top().getClass());
        assertEquals("paper-kites", slug(tv.top(), "work"));
    }

    @Test
    public void purchaseHistoryListsRentals() throws Exception {
        signIn();
        Purchase rental = new Purchase();
        rental.setWork(102);
        rental.setQuality(1);
        rental.setPurchaseType("rental");
        api().buyWork(rental).toBlocking().first();
        tv.launch();
        tv.perform("click:@id/menu_purchases");
        tv.perform("click:@id/tab_purchase_history");
        assertNotNull("a rental has no sell-back and is history", tv.find("Harbour Lights"));
    }

    @Test
    public void purchaseHistoryOffersRetryWhenALoadFails() throws Exception {
        signIn();
        tv.launch();
        tv.perform("click:@id/menu_purchases");
        backend.stop();
        tv.steps("click:@id/tab_purchase_history;wait:2");
        assertTrue(tv.screen(), tv.screen().contains("@id/footer_tv \"No connection to the server\""));
        backend = Tv.backend();
        signIn();
        buy(104);
        sell(104);
        tv.steps("click:@id/footer_retry;wait:1");
        assertNotNull(tv.find("Paper Kites"));
    }
}
