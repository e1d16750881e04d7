package com.pelmetor.purchase;

import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.AppTest;
import com.pelmetor.common.api.models.CategoryWorksResult;

import org.junit.Test;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class J10ExploreTest extends AppTest {
    static View poster(View v, String slug) {
        if (!v.isShown()) return null;
        if (v.getTag() instanceof CategoryWorksResult && slug.equals(((CategoryWorksResult) v.getTag()).getSlug())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = poster(((ViewGroup) v).getChildAt(i), slug);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        signIn();
        tv.launch();
        tv.show("landing");
        String[] steps = System.getProperty("xsteps", "").split(";");
        for (String s : steps) {
            if (s.isEmpty()) continue;
            if (s.startsWith("poster:")) {
                View p = poster(tv.top().getWindow().getDecorView(), s.substring(7));
                p.performClick();
                tv.settle(2000);
            } else tv.perform(s);
            tv.show(s);
        }
    }
}
