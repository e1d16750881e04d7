package com.pelmetor.landing;

import android.view.View;
import com.google.gson.JsonObject;
import org.junit.Test;

public class ScratchJ8Test extends LandingTest {
    void show(String t) { System.out.println("==== " + t + " " + tv.top().getClass().getSimpleName()); System.out.println(tv.screen()); }
    @Test
    public void scratch() throws Exception {
        backendData(d -> { JsonObject mb = d.getAsJsonObject("config").getAsJsonObject("config").getAsJsonObject("mega_banners");
            mb.addProperty("mega_banner_active_movies_landing", "mega_banner_announcement");
            mb.addProperty("mega_banner_active_shows_landing", "mega_banner_video_info"); });
        signIn();
        buy(101); buy(104); buy(221); watched(101, "the-long-road", 600); sell(104);
        tv.launch();
        show("landing");
        tv.perform("click:Learn more"); show("announce btn");
        tv.perform("click:@id/menu_shows"); show("shows");
        tv.perform("click:@id/banner_video_container"); show("video click1");
        tv.perform("click:@id/banner_video_container"); show("video click2");
        tv.perform("back"); show("back from player");
        tv.perform("click:@id/menu_purchases"); show("purch");
        tv.perform("click:@id/tab_shows"); show("purch shows");
        tv.perform("click:@id/tab_purchase_history"); show("history");
        tv.perform("click:@id/tab_movies"); show("purch movies");
        tv.perform("click:@id/movie_grid_item1"); show("purch movie click");
        tv.perform("back"); show("back");
    }
}
