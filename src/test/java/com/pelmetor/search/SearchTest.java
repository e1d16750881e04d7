package com.pelmetor.search;

import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.AppTest;
import com.pelmetor.Tv;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.show_details.ShowDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Search from the landing top menu (typed: there is no speech recogniser here). */
public class SearchTest extends AppTest {

    static List<View> posters(View view, List<View> out) {
        if (!view.isShown()) return out;
        if (view.getTag() instanceof CategoryWorksResult) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) posters(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static List<String> names(Tv tv) {
        List<String> names = new ArrayList<>();
        for (View v : posters(tv.top().getWindow().getDecorView(), new ArrayList<>())) names.add(((CategoryWorksResult) v.getTag()).getName());
        return names;
    }

    static void open(Tv tv, String name) throws Exception {
        for (View v : posters(tv.top().getWindow().getDecorView(), new ArrayList<>())) {
            if (((CategoryWorksResult) v.getTag()).getName().equals(name)) {
                v.performClick();
                tv.settle(1500);
                return;
            }
        }
        throw new AssertionError("no poster " + name);
    }

    static void search(Tv tv) throws Exception {
        tv.launch().perform("click:@id/menu_search_icon");
    }

    @Test
    public void typedQueryListsShowsWorksThenRequestablesAndEachOpensItsScreen() throws Exception {
        signIn();
        search(tv);
        assertEquals(SearchActivity.class, tv.top().getClass());
        assertTrue("keyboard path: the field has focus", tv.find("@id/search_text").isFocused());
        tv.steps("type:@id/search_text=i;wait:1");
        assertTrue(tv.screen(), tv.screen().contains("\"8 matches found\""));
        assertEquals(Arrays.asList("Island Days", "Harbour Lights", "Morning Song", "Paper Kites", "Quiet Fields",
                "Big Little Laugh", "The Festival", "The Lost Lighthouse"), names(tv));
        assertTrue(tv.screen(), tv.screen().contains("@id/movie_poster_watched_tv \"Request\""));

        open(tv, "Island Days");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
        assertNotNull(tv.screen(), tv.find("Island Days"));
        tv.steps("back");
        open(tv, "Paper Kites");
        assertEquals(MovieDetailsActivity.class, tv.top().getClass());
        assertNotNull(tv.screen(), tv.find("Paper Kites"));
        tv.steps("back");
        open(tv, "The Lost Lighthouse");
        assertEquals(RequestWorkActivity.class, tv.top().getClass());
        tv.steps("back");

        tv.steps("type:@id/search_text=zzz;wait:1");
        assertTrue(tv.screen(), tv.screen().contains("@id/error_tv \"No search results\""));
        assertTrue(tv.screen(), tv.screen().contains("\"0 matches found\""));
        assertEquals(0, count());
    }

    int count() {
        return ((SearchActivity) tv.top()).searchFragment.mAdapter.getMovieAdapterCount();
    }

    @Test
    public void clearedQueryEmptiesTheGridAndAFailedSearchOffersRetry() throws Exception {
        signIn();
        search(tv);
        tv.steps("type:@id/search_text=days;wait:1");
        assertEquals(Arrays.asList("Island Days"), names(tv));
        tv.steps("type:@id/search_text=");
        assertEquals(0, count());
        assertTrue(tv.screen(), tv.screen().contains("\"0 matches found\""));
        assertTrue(tv.screen(), !tv.screen().contains("No search results"));

        backend.stop();
        tv.steps("type:@id/search_text=road;wait:2");
        assertEquals(0, count());
        assertTrue(tv.screen(), tv.screen().contains("@id/footer_tv \"No connection to the server\""));
        backend = Tv.backend();
        tv.steps("click:@id/footer_retry;wait:1");
        assertEquals(Arrays.asList("The Long Road"), names(tv));
        assertTrue(tv.screen(), tv.screen().contains("\"1 matches found\""));
    }
}
