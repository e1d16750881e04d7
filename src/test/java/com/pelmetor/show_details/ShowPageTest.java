package com.pelmetor.show_details;

import com.google.gson.JsonObject;
import com.pelmetor.AppTest;
import com.pelmetor.Tv;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.Purchase;
import com.pelmetor.common.api.models.WatchingSend;
import com.pelmetor.movie_details.WorkDetailsActivity;
import com.pelmetor.playback.PlaybackOverlayActivity;
import com.pelmetor.purchase.PurchaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The show page, from the Shows tab. */
public class ShowPageTest extends AppTest {
    private void openShow() throws Exception {
        tv.launch().steps("click:@id/menu_shows;wait:1;click:@id/movie_grid_item1;wait:1");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
    }

    private void shows(String... texts) {
        String screen = tv.screen();
        for (String text : texts) assertTrue(text + " in\n" + screen, screen.contains(text));
    }

    private void opens(String step, Class<?> screen) throws Exception {
        tv.steps(step + ";wait:1");
        assertEquals(screen, tv.top().getClass());
        tv.top().finish();
        tv.settle(1500);
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
    }

    private String tile() {
        return ((ShowDetailsActivity) tv.top()).mLandingFragment.mBinding.showEpisodeAction.getText().toString();
    }

    @Test
    public void seasonsEpisodesAndEachEpisodeActionOpenItsScreenAndRefresh() throws Exception {
        signIn();
        openShow();
        shows("@id/show_details_title \"Island Days\"", "\"2 seasons\"", "@id/show_watch_label \"Watch first episode\"",
                "@id/show_episode_action \"Buy episode 1.1\"", "\"1\"", "\"2\"", "\"The Ferry\"", "\"1 of 1 filters on\"");
        tv.steps("key:DPAD_DOWN;key:DPAD_UP;key:DPAD_RIGHT");
        shows("\"New School\"");
        tv.steps("key:DPAD_LEFT");
        shows("\"The Ferry\"", "@id/show_action_btn1 \"Change filters\"", "@id/show_action_btn2 \"More info\"");

        opens("click:@id/show_action_btn1", WorkDetailsActivity.class);
        opens("click:@id/show_action_btn2", WorkDetailsActivity.class);
        tv.steps("click:@id/show_image_container;wait:1");
        assertEquals(PurchaseActivity.class, tv.top().getClass());
        tv.steps("click:@id/purchase_confirm;wait:2");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
        shows("@id/show_episode_action \"Continue watching\"", "@id/show_action_btn1 \"Restart\"", "@id/show_sellback \"Sell back\"",
                "@id/watch_list_tv_left \"25:00 left\"");
        assertEquals("Watch episode 1.1", tile());

        opens("click:@id/show_image_container", PlaybackOverlayActivity.class);
        opens("click:@id/show_action_btn1", PlaybackOverlayActivity.class);
        opens("click:@id/show_action_btn2", WorkDetailsActivity.class);
        opens("click:@id/show_more_info", WorkDetailsActivity.class);
        tv.steps("click:@id/show_sellback;wait:1");
        assertEquals(PurchaseActivity.class, tv.top().getClass());
        tv.steps("click:@id/confirm_sellback;wait:2");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
        shows("@id/show_action_btn1 \"Change filters\"");
        assertEquals("Buy episode 1.1", tile());
    }

    @Test
    public void nextEpisodeTileResumesFromContinueWatching() throws Exception {
        signIn();
        PelmeTorAPI api = component().getPelmeTorAPI();
        Purchase p = new Purchase();
        p.setWork(223);
        p.setQuality(1);
        api.buyWork(p).toBlocking().first();
        JsonObject b = new JsonObject();
        b.addProperty("work_id", 223);
        WatchingSend w = new WatchingSend();
        w.setCheckoutToken(api.getPlaylist(b).toBlocking().first().get("checkout_token").getAsString());
        w.setEvent("watch");
        w.setLocation(600);
        api.pingWatching("island-days-s2e1", w).toBlocking().first();
        openShow();
        shows("@id/show_watch_label \"Continue watching\"", "@id/show_episode_action \"Watch episode 2.1\"");
        opens("click:@id/show_next_episode_container", PlaybackOverlayActivity.class);
    }

    @Test
    public void openedFromAnEpisodeFetchesTheShowAndOpensThatSeason() throws Exception {
        signIn();
        tv.launch();
        ShowDetailsActivity.goToEpisodeDetails(tv.top(), component().getPelmeTorAPI().getWork("island-days-s2e2").toBlocking().first());
        tv.settle(2500);
        ShowDetailsActivity page = (ShowDetailsActivity) tv.top();
        assertEquals("Island Days", page.mShow.getName());
        assertEquals(2, page.mSeasonsFragment.mSelSeason);
        shows("\"The Festival\"", "\"New School\"");
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoads() throws Exception {
        signIn();
        tv.launch().steps("click:@id/menu_shows;wait:1");
        backend.stop();
        tv.steps("click:@id/movie_grid_item1;wait:2");
        shows("@id/error_tv \"No connection to the server\"");
        backend = Tv.backend();
        signIn();
        tv.steps("click:@id/error_retry;wait:2");
        shows("@id/show_details_title \"Island Days\"", "\"The Ferry\"");
    }
}
