package com.pelmetor.movie_details;

import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FiltersTest extends WorkAppTest {
    private static void all(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private List<View> categorySwitches() {
        List<View> found = new ArrayList<>();
        all(tv.top().getWindow().getDecorView(), R.id.filter_category_mixed_view, found);
        return found;
    }

    @Test
    public void treeFromTheStandInCountsRuntimesSaveAndWhyFilters() throws Exception {
        signIn();
        tv.launch();
        click("@id/banner_work_btn2");
        click("@id/movie_details_filters");
        tv.settle(1500);
        assertShows("@id/filter_category_text \"Language\"");
        assertShows("@id/filter_category_text \"Violence/Blood/Gore\"");
        assertEquals("2/2", text(R.id.details_filter_enabled_value));
        assertEquals("1:45:00", text(R.id.details_filter_runtime_value));
        assertEquals("the fight's two clips are cut", "1:44:58", text(R.id.details_filter_timew_value));

        List<View> switches = categorySwitches();
        assertEquals(2, switches.size());
        switches.get(0).performClick();
        tv.settle(300);
        assertEquals("1/2", text(R.id.details_filter_enabled_value));
        assertEquals("a language filter only mutes", "1:44:58", text(R.id.details_filter_timew_value));
        switches.get(1).performClick();
        tv.settle(300);
        assertEquals("0/2", text(R.id.details_filter_enabled_value));
        assertEquals("1:45:00", text(R.id.details_filter_timew_value));

        click("@id/details_filters_save_filters");
        tv.settle(1500);
        assertEquals("{\"audio\":[0,1,2],\"video\":[0,1,2]}", lineup("the-long-road"));
        click("@id/details_filters_required_button");
        assertEquals(WhyFiltersActivity.class, tv.top().getClass());
    }

    @Test
    public void workDetailsActivityShowsDetailsOrFiltersBeforeWatching() throws Exception {
        signIn();
        tv.launch();
        tv.top().startActivity(WorkDetailsActivity.detailsIntent(tv.top(), work("quiet-fields")));
        tv.settle(2000);
        assertShows("@id/details_details_description");
        assertShows("\"Quiet Fields\"");
        back();
        tv.top().startActivity(WorkDetailsActivity.filterIntent(tv.top(), work("quiet-fields")));
        tv.settle(2000);
        assertShows("@id/details_filters_save_filters \"Continue\"");
        assertEquals("the warning is not counted", "1/1", text(R.id.details_filter_enabled_value));
    }

    private String lineup(String slug) throws Exception {
        com.google.gson.JsonObject l = api("GET", "works/" + slug + "/lineup/", null).getAsJsonObject();
        return "{\"audio\":" + l.get("audio") + ",\"video\":" + l.get("video") + "}";
    }
}
