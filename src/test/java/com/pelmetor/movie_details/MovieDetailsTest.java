package com.pelmetor.movie_details;

import android.support.v4.app.FragmentActivity;

import com.pelmetor.R;
import com.pelmetor.TVDialogActivity;
import com.pelmetor.movie_details.fragments.MovieDetailsTrailerFragment;

import org.junit.Test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MovieDetailsTest extends WorkAppTest {
    private String user() throws Exception {
        return api("GET", "users/1/", null).toString();
    }

    @Test
    public void notOwnedWorkFromTheBannerWatchlistTabsAndHide() throws Exception {
        signIn();
        tv.launch();
        click("@id/banner_work_btn2");
        assertEquals(MovieDetailsActivity.class, tv.top().getClass());
        assertEquals("The Long Road", text(R.id.movie_details_title));
        assertEquals("2 of 2 filters on", text(R.id.movie_details_filters_on));
        assertEquals("Buy now", text(R.id.details_buy_now));

        click("@id/details_watchlist");
        assertTrue(user(), user().contains("\"watch_later_works\":[101]"));
        assertShows("toast: Add The Long Road to watchlist");
        click("@id/details_watchlist");
        assertTrue(user(), user().contains("\"watch_later_works\":[]"));

        click("@id/movie_details_filters");
        tv.settle(1500);
        assertShows("@id/details_filter_enabled_value \"2/2\"");
        click("@id/movie_details_trailer");
        assertTrue(((FragmentActivity) tv.top()).getSupportFragmentManager()
                .findFragmentById(R.id.movie_details_secondary_content_frame) instanceof MovieDetailsTrailerFragment);
        click("@id/movie_details_details");
        assertShows("\"Drama\"");
        back();
        assertShows("@id/details_buy_now \"Buy now\"");

        click("@id/details_hide");
        assertEquals(TVDialogActivity.class, tv.top().getClass());
        click("Hide");
        tv.settle(1500);
        assertTrue(user(), user().contains("\"hidden_works\":[101]"));
        assertEquals(TVDialogActivity.class, tv.top().getClass());
        click("OK");
        assertEquals("the details close after the confirmation", "LandingMainActivity", tv.top().getClass().getSimpleName());
    }

    @Test
    public void ownedRentalCountsDown() throws Exception {
        signIn();
        tv.launch();
        buy("harbour-lights");
        details("harbour-lights");
        assertEquals("Rental SD expires in", text(R.id.rental_format_title));
        assertTrue(text(R.id.rental_expires), text(R.id.rental_expires).matches("48:00:00|47:59:\\d\\d"));
        String shown = text(R.id.rental_expires);
        Thread.sleep(1100);
        pass(1000);
        assertTrue(shown + " then " + text(R.id.rental_expires), text(R.id.rental_expires).compareTo(shown) < 0);
        assertShows("@id/details_purchased_duration \"0 of 90 min\"");
    }

    @Test
    public void ownedPurchaseOffersSellBackAndRestart() throws Exception {
        signIn();
        tv.launch();
        buy("the-long-road");
        details("the-long-road");
        assertShows("@id/details_sell_back \"Sell back\"");
        assertShows("@id/details_restart \"Restart\"");
        assertShows("@id/details_purchased_duration \"0 of 105 min\"");
    }
}
