package com.pelmetor.categories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.movie_details.WorkAppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CategoriesTest extends WorkAppTest {
    private static void titles(View view, List<String> found) {
        if (!view.isShown()) return;
        if (view.getId() == R.id.movie_item_title) found.add(((TextView) view).getText().toString().split(" ")[0]);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The first word of each title in the list, top to bottom. */
    private String list() {
        List<String> found = new ArrayList<>();
        titles(tv.top().getWindow().getDecorView(), found);
        return String.join(",", found);
    }

    private void tap(String what) throws Exception {
        click(what);
        tv.settle(1000);
    }

    @Test
    public void sortsBothWaysRatingsListAndPickerAskTheStandIn() throws Exception {
        signIn();
        tv.launch();
        CategoriesActivity.goToCategory(tv.top(), component().getPelmeTorAPI().getCategory("family").toBlocking().first());
        tv.settle(2000);
        assertEquals(CategoriesActivity.class, tv.top().getClass());
        assertShows("@id/category_header_tv \"Family\"");
        tap("@id/categories_display_list");
        assertEquals("the category's own order, -popularity", "Morning,The,Paper", list());

        tap("Popularity");
        assertEquals("Paper,The,Morning", list());
        tap("Name");
        assertEquals("Morning,Paper,The", list());
        tap("Name");
        assertEquals("The,Paper,Morning", list());
        tap("Newest");
        assertEquals("Morning,The,Paper", list());
        tap("Newest");
        assertEquals("Paper,The,Morning", list());
        tap("Inspiring");
        assertEquals("Morning,The,Paper", list());
        tap("Inspiring");
        assertEquals("Paper,The,Morning", list());

        tap("@id/category_rate_g");
        assertEquals("The", list());
        tap("@id/category_rate_pg");
        assertEquals("no rating checked asks nothing and shows nothing", "", list());
        tap("@id/category_rate_g");
        assertEquals("Paper,Morning", list());

        tap("@id/category_header_tv");
        View tile = tv.find("Comedy");
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        tv.settle(1500);
        assertShows("@id/category_header_tv \"Comedy\"");
        assertEquals("Paper", list());
        tap("@id/category_rate_pg");
        assertEquals("Big,Paper", list());
    }
}
