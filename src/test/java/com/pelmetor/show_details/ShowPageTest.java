package com.pelmetor.show_details;

import com.pelmetor.AppTest;

import org.junit.Before;
import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29 the show page, from the Shows tab. */
public class ShowPageTest extends AppTest {
    @Before
    public void noTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    private void openShow() throws Exception {
        signIn();
        tv.launch().steps("click:@id/menu_shows;wait:1;click:@id/movie_grid_item1;wait:1");
        assertEquals(ShowDetailsActivity.class, tv.top().getClass());
    }

    private void key(int code) throws Exception {
        android.view.View decor = tv.top().getWindow().getDecorView();
        if (!decor.hasWindowFocus()) decor.getViewRootImpl().windowFocusChanged(true);
        long t = android.os.SystemClock.uptimeMillis();
        decor.getViewRootImpl().dispatchInputEvent(new android.view.KeyEvent(t, t, android.view.KeyEvent.ACTION_DOWN, code, 0));
        decor.getViewRootImpl().dispatchInputEvent(new android.view.KeyEvent(t, t, android.view.KeyEvent.ACTION_UP, code, 0));
        tv.settle(800);
    }

    @Test
    public void explore() throws Exception {
        openShow();
        ShowDetailsActivity a = (ShowDetailsActivity) tv.top();
        System.out.println("focus=" + a.getCurrentFocus());
        for (int k : new int[]{20, 19, 22, 20, 19, 21}) {
            key(k);
            System.out.println("key " + k + " sel=" + a.mSeasonsFragment.mSelSeason + " focus=" + a.getCurrentFocus());
        }
        tv.show("two");
    }
}
