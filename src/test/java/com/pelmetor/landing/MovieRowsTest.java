package com.pelmetor.landing;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmetor.categories.CategoriesActivity;
import com.pelmetor.common.api.models.CategoryMovie;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.movie_details.MovieDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Movie rows, paged by category, posters to details, right past the last poster to the category. */
public class MovieRowsTest extends LandingTest {

    private MovieFragment rows() {
        return (MovieFragment) ((FragmentActivity) tv.top()).getSupportFragmentManager().findFragmentByTag(MovieFragment.class.getName());
    }

    /** Per category: the slugs of its loaded works, or null while not loaded. */
    private List<List<String>> loaded() {
        List<List<String>> all = new ArrayList<>();
        for (CategoryMovie cat : rows().mData) {
            List<String> slugs = null;
            if (cat.movies != null) {
                slugs = new ArrayList<>();
                for (CategoryWorksResult w : cat.movies) slugs.add(w.getSlug());
            }
            all.add(slugs);
        }
        return all;
    }

    @Test
    public void rowsLoadMoreOnScrollAndOpenDetailsOrTheCategory() throws Exception {
        backendData(d -> {
            JsonArray cats = d.getAsJsonArray("categories");
            for (int i = 4; i <= 9; i++) {
                JsonObject c = cats.get(0).getAsJsonObject().deepCopy();
                c.addProperty("id", i);
                c.addProperty("slug", "more-" + i);
                c.addProperty("name", "More " + i);
                cats.add(c);
            }
            for (JsonElement m : d.getAsJsonArray("movies")) {
                for (int i = 4; i <= 9; i++) m.getAsJsonObject().getAsJsonArray("categories").add(i);
            }
        });
        signIn();
        tv.launch();
        List<List<String>> loaded = loaded();
        assertEquals(9, loaded.size());
        assertEquals(Arrays.asList("the-long-road", "morning-song", "paper-kites"), loaded.get(0));
        assertTrue("the first page holds six categories " + loaded, loaded.get(5) != null);

        tv.perform("click:@id/tab_movies");
        assertTrue(rows().mBinding.verticalGrid.getChildAt(0).findViewById(com.pelmetor.R.id.movie_grid_item1).isFocused());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(LandingMainActivity.class, tv.top().getClass());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(CategoriesActivity.class, tv.top().getClass());
        assertEquals("family", ((Result) tv.top().getIntent().getSerializableExtra(CategoriesActivity.KEY_SEL_CATEGORY)).getSlug());
        tv.perform("back");

        for (int i = 0; i < 10; i++) key(KeyEvent.KEYCODE_DPAD_DOWN);
        loaded = loaded();
        assertEquals(6, loaded.get(8).size());
        assertTrue(loaded.get(6) != null && loaded.get(7) != null);

        View poster = tv.top().getWindow().getDecorView().findFocus();
        poster.performClick();
        tv.settle(1000);
        assertEquals(MovieDetailsActivity.class, tv.top().getClass());
    }

    @Test
    public void hiddenWorksAreLeftOutOfTheRows() throws Exception {
        signIn();
        JsonObject body = new JsonObject();
        body.addProperty("filler", 1);
        api().hideWork(body, "the-long-road").toBlocking().firstOrDefault(null);
        tv.launch();
        assertEquals(Arrays.asList("morning-song", "paper-kites"), loaded().get(0));
        assertEquals(Arrays.asList("harbour-lights", "quiet-fields"), loaded().get(1));
        View row = rows().mBinding.verticalGrid.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(com.pelmetor.R.id.movie_grid_item2).getVisibility());
        assertTrue(row.findViewById(com.pelmetor.R.id.movie_grid_item3).getVisibility() != View.VISIBLE);
    }
}
