package com.pelmetor.movie_details;

import android.app.Activity;
import android.media.session.MediaController;
import android.os.Looper;
import com.pelmetor.playback.MediaSessionLink;
import org.junit.Test;
import org.robolectric.annotation.Config;
import java.time.Duration;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = {MediaSessionLink.Session.class, MediaSessionLink.Controller.class, MediaSessionLink.Transport.class})
public class ScratchJ9Test extends WorkAppTest {
    @Test
    public void scratch() throws Exception {
        signIn();
        tv.launch();
        buy("paper-kites");
        details("paper-kites");
        tv.show("owned");
        tv.steps("click:@id/main_details_image_border;wait:3");
        tv.show("after poster click");
        Activity a = tv.top();
        MediaController mc = a.getMediaController();
        System.out.println("MC " + mc + " state " + (mc == null ? null : mc.getPlaybackState()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        tv.settle(500);
        System.out.println("state " + mc.getPlaybackState());
        mc.getTransportControls().pause(); tv.settle(500); System.out.println("after pause " + mc.getPlaybackState());
        tv.show("paused");
        mc.getTransportControls().seekTo(5599000); tv.settle(500);
        mc.getTransportControls().play(); tv.settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tv.settle(2000);
        tv.show("credits");
        System.out.println(api("GET", "locations/", null));
        tv.steps("back");
        tv.show("back");
        System.out.println(api("GET", "locations/", null));
    }
}
