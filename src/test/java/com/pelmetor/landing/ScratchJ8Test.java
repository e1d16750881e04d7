package com.pelmetor.landing;

import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import com.pelmetor.common.api.models.CategoryMovie;

public class ScratchJ8Test extends LandingTest {
    void show(String t) { System.out.println("==== " + t + " " + tv.top().getClass().getSimpleName()); System.out.println(tv.screen()); }
    static void dump(View v, String ind) {
        String id = v.getId() == View.NO_ID || v.getId() == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown()) return;
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + (v.isFocused() ? " FOCUSED" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void scratch() throws Exception {
        backendData(d -> { JsonObject mb = d.getAsJsonObject("config").getAsJsonObject("config").getAsJsonObject("mega_banners");
            mb.addProperty("mega_banner_active_movies_landing", "mega_banner_category");
            JsonArray cats = d.getAsJsonArray("categories");
            for (int i = 4; i <= 9; i++) { JsonObject c = cats.get(0).getAsJsonObject().deepCopy(); c.addProperty("id", i); c.addProperty("slug", "cat" + i); c.addProperty("name", "Cat " + i); cats.add(c); }
            for (com.google.gson.JsonElement m : d.getAsJsonArray("movies")) for (int i = 4; i <= 9; i++) m.getAsJsonObject().getAsJsonArray("categories").add(i);
        });
        signIn();
        buy(221); buy(102); buy(101); watched(101, "the-long-road", 600);
        tv.launch();
        show("landing");
        MovieFragment mf = (MovieFragment) ((android.support.v4.app.FragmentActivity) tv.top()).getSupportFragmentManager().findFragmentByTag(MovieFragment.class.getName());
        StringBuilder sb = new StringBuilder(); for (Object o : mf.mData) { CategoryMovie c = (CategoryMovie) o; sb.append(c.category.getSlug()).append('=').append(c.movies == null ? "null" : "" + c.movies.size()).append(' '); }
        System.out.println("DATA " + sb);
        tv.perform("click:@id/tab_movies");
        tv.perform("click:@id/tab_continue_watching"); show("cw");
        tv.perform("click:@id/more_info_btn"); show("more info"); tv.perform("back");
        tv.perform("click:@id/change_filters_btn"); show("filters"); tv.perform("back");
        tv.perform("click:@id/restart_btn"); show("restart"); tv.perform("back");
        tv.perform("click:@id/work_item_poster"); show("poster"); tv.perform("back");
        show("end");
    }
}
