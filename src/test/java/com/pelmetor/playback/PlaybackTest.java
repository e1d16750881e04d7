package com.pelmetor.playback;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import com.pelmetor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlaybackTest extends PlayTest {
    private long position() {
        return ((PlaybackOverlayActivity) tv.top()).getSupportFragmentManager().findFragmentById(R.id.playback_controls_fragment) == null
                ? -1 : ((PlaybackOverlayFragment) ((PlaybackOverlayActivity) tv.top()).getSupportFragmentManager()
                .findFragmentById(R.id.playback_controls_fragment)).getCurrentPosition() / 1000;
    }

    private void key(int code) throws Exception {
        tv.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        tv.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        tv.settle(500);
    }

    @Test
    public void playsStoresThePositionAndShowsTipsAtTheCredits() throws Exception {
        signIn();
        tv.launch();
        buy("paper-kites");
        MediaController controller = play("paper-kites");
        assertEquals(PlaybackOverlayActivity.class, tv.top().getClass());
        assertShows("\"Paper Kites\"");
        assertEquals(PlaybackState.STATE_PLAYING, controller.getPlaybackState().getState());

        pass(65_000);
        nextPing();
        long stored = api("GET", "locations/", null).getAsJsonObject().get("104").getAsLong();
        assertTrue(String.valueOf(stored), stored >= 65 && stored < 75);

        click("Pause");
        assertEquals(PlaybackState.STATE_PAUSED, controller.getPlaybackState().getState());
        long paused = position();
        key(KeyEvent.KEYCODE_BUTTON_R2);
        assertEquals(paused + 10, position());
        key(KeyEvent.KEYCODE_BUTTON_L2);
        key(KeyEvent.KEYCODE_BUTTON_L2);
        assertEquals(paused - 10, position());
        click("Play");
        assertEquals(PlaybackState.STATE_PLAYING, controller.getPlaybackState().getState());

        controller.getTransportControls().seekTo(5_598_000);
        tv.settle(500);
        pass(3_000);
        assertShows("@id/footer \"Enjoyed the film? Tip the film makers.\"");
        assertShows("\"$5.00\"");
        back();
        back();
        assertEquals("MovieDetailsActivity", tv.top().getClass().getSimpleName());
        assertTrue(api("GET", "locations/", null).toString(), api("GET", "locations/", null).toString().startsWith("{\"104\":560"));
        assertTrue(api("GET", "continue-watching/", null).toString().contains("\"slug\":\"paper-kites\""));
    }

    @Test
    public void notOwnedAnswerEndsPlaybackWithItsResult() throws Exception {
        signIn();
        tv.launch();
        buy("the-long-road");
        play("the-long-road");
        assertEquals(PlaybackOverlayActivity.class, tv.top().getClass());
        api("POST", "purchases/sell/", "{\"work\":101}");
        nextPing();
        assertEquals("MovieDetailsActivity", tv.top().getClass().getSimpleName());
        assertShows("\"Not owned\"");
    }
}
