package com.pelmetor.playback;

import com.pelmetor.R;
import com.pelmetor.common.api.models.WorkLineupPatch;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.purchase.PurchaseActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WatchFlowTest extends PlayTest {
    @Test
    public void notOwnedWorkGoesToPurchaseFromTheBanner() throws Exception {
        signIn();
        tv.launch();
        click("@id/banner_work_btn1");
        tv.settle(1500);
        assertEquals(PurchaseActivity.class, tv.top().getClass());
        assertShows("@id/purchase_title \"The Long Road\"");
    }

    @Test
    public void noFilterEnabledAsksForFiltersBeforePlaying() throws Exception {
        signIn();
        WorkLineupPatch nothingFiltered = new WorkLineupPatch();
        nothingFiltered.audio = new TreeSet<>(Arrays.asList(0, 1, 2));
        nothingFiltered.video = new TreeSet<>(Arrays.asList(0, 1, 2));
        component().getPelmeTorAPI().saveWorkLineup("l101", nothingFiltered).toBlocking().first();
        tv.launch();
        buy("the-long-road");
        play("the-long-road");
        assertEquals(WorkDetailsActivity.class, tv.top().getClass());
        assertShows("toast: No filters selected for The Long Road");
        assertEquals("0/2", text(R.id.details_filter_enabled_value));

        tv.top().findViewById(R.id.filter_category_mixed_view).performClick();
        tv.settle(300);
        click("Continue");
        tv.settle(2000);
        com.google.gson.JsonObject lineup = api("GET", "works/the-long-road/lineup/", null).getAsJsonObject();
        assertEquals("the profanity clip is muted", "[0,2] [0,1,2]", lineup.get("audio") + " " + lineup.get("video"));
        assertEquals(PlaybackOverlayActivity.class, tv.top().getClass());
        assertShows("\"The Long Road\"");
    }

    @Test
    public void freeWorkShowsHowTipsWorkFirstOnlyOnce() throws Exception {
        signIn();
        tv.launch();
        details("morning-song");
        assertShows("@id/details_buy_now \"Watch now\"");
        click("@id/details_buy_now");
        tv.settle(1500);
        assertShows("\"How tips work\"");
        back();
        tv.settle(1500);
        assertTrue(api("GET", "users/1/", null).toString().contains("\"has_watched_free_work\":true"));
        assertEquals(PlaybackOverlayActivity.class, tv.top().getClass());
        assertShows("\"Morning Song\"");
        back();
        click("@id/details_buy_now");
        tv.settle(1500);
        assertShows("\"Morning Song\"");
    }

    @Test
    public void anotherScreenWatchingAsksToTakeOver() throws Exception {
        signIn();
        tv.launch();
        buy("paper-kites");
        play("paper-kites");
        otherDevice("playlist/", "{\"work_id\":104}");
        nextPing();
        assertEquals("MovieDetailsActivity", tv.top().getClass().getSimpleName());
        assertShows("\"Playing on another screen\"");
        click("Watch on this screen");
        tv.settle(2000);
        assertEquals(PlaybackOverlayActivity.class, tv.top().getClass());
        nextPing();
        assertEquals("the stream of this screen is valid again", PlaybackOverlayActivity.class, tv.top().getClass());
    }
}
