package com.pelmetor.landing.banner;

import android.view.View;

import com.google.gson.JsonObject;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.landing.LandingTest;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.purchase.PurchaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mega banners the config names, the announcement player. */
public class BannerTest extends LandingTest {

    private void activeBanners(String movies, String shows, String videoUrl) throws Exception {
        backendData(d -> {
            JsonObject b = d.getAsJsonObject("config").getAsJsonObject("config").getAsJsonObject("mega_banners");
            b.addProperty("mega_banner_active_movies_landing", movies);
            b.addProperty("mega_banner_active_shows_landing", shows);
            if (videoUrl != null) b.getAsJsonObject("mega_banner_video_info").addProperty("banner_video_url", videoUrl);
        });
        signIn();
        tv.launch();
    }

    private String work(android.app.Activity activity, String key) {
        return ((CategoryWorksResult) activity.getIntent().getSerializableExtra(key)).getSlug();
    }

    @Test
    public void workBannersShowTheirWorkAndActThroughNavigHelper() throws Exception {
        signIn();
        tv.launch();
        assertNotNull(tv.find("The Long Road"));
        assertNotNull(tv.find("2 of 2 filters on"));
        assertNull("a movie banner shows filters, not the description", tv.find("@id/movie_banner_desc"));

        tv.perform("click:Details");
        assertEquals(MovieDetailsActivity.class, tv.top().getClass());
        assertEquals("the-long-road", work(tv.top(), "movie"));
        tv.perform("back");

        tv.perform("click:Watch");
        assertEquals("an unowned movie goes to its purchase", PurchaseActivity.class, tv.top().getClass());
        assertEquals("the-long-road", work(tv.top(), "work"));
        tv.perform("back");

        tv.perform("click:@id/menu_shows");
        assertNotNull(tv.find("Life on a small island, one season at a time."));
        assertNull("one button when the config names one", tv.find("@id/banner_work_btn2"));
        tv.perform("click:Seasons");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
        assertEquals("island-days", work(tv.top(), "show"));
    }

    @Test
    public void announcementAndCategoryBannersShowTheirTexts() throws Exception {
        activeBanners("mega_banner_announcement", "mega_banner_category", null);
        assertNotNull(tv.find("@id/announcement_btn1"));
        assertNotNull(tv.find("Later"));
        tv.perform("click:Learn more");
        assertEquals(com.pelmetor.landing.LandingMainActivity.class, tv.top().getClass());

        tv.perform("click:@id/menu_shows");
        assertNotNull(tv.find("Family night"));
        assertNotNull(tv.find("Films for everyone."));
        assertNull("no button texts, no buttons", tv.find("Learn more"));
    }

    @Test
    public void videoInfoBannerPlaysInlineThenOpensThePlayer() throws Exception {
        activeBanners("mega_banner_video_info", "mega_banner_series", null);
        assertNotNull(tv.find("How it works"));
        assertNotNull(tv.find("A one-minute tour."));
        VideoInfoBannerFragment banner = (VideoInfoBannerFragment) ((android.support.v4.app.FragmentActivity) tv.top())
                .getSupportFragmentManager().findFragmentByTag("mega_banner_video_info");
        tv.perform("click:@id/banner_video_container");
        assertTrue(banner.mBinding.bannerVideoView.isPlaying());

        tv.perform("click:@id/banner_video_container");
        AnnouncementPlayerActivity player = (AnnouncementPlayerActivity) tv.top();
        assertNotNull(tv.find("Close"));
        assertNotNull(tv.find("Replay"));
        assertNull(tv.find("@id/player_btn3"));
        assertTrue("plays once prepared", player.mBinding.playerVideoView.isPlaying());
        View video = (View) player.mBinding.playerVideoView.getParent();
        video.performClick();
        assertFalse(player.mBinding.playerVideoView.isPlaying());
        assertEquals(View.VISIBLE, player.mBinding.videoPlayIv.getVisibility());
        video.performClick();
        assertTrue(player.mBinding.playerVideoView.isPlaying());
    }

    @Test
    public void anUnplayableBannerVideoShowsTheVideoError() throws Exception {
        activeBanners("mega_banner_video_info", "mega_banner_series", "file:///missing/banner.mp4");
        tv.settle(500);
        assertNotNull(tv.find("The video could not be played"));
    }
}
