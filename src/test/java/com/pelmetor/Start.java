package com.pelmetor;

import com.pelmetor.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run in its host here (Robolectric): starts the backend stand-in on the port of the app's
 * endpoint setting, launches the launcher activity on a TV, then takes the steps given in -Dsteps
 * (separated by ';'), printing the screen and saving a PNG of it after each:
 * key:DPAD_DOWN | back | click:@id/name | click:Some text | type:@id/name=text | ime:@id/name | wait:SECONDS
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        BackendStandIn backend = System.getProperty("backend.off") == null ? Tv.backend() : null;
        try {
            Tv tv = new Tv().launch();
            tv.show("start");
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.trim().isEmpty()) continue;
                if (tv.top() == null) break;
                tv.perform(step.trim());
                tv.show(step.trim());
            }
        } finally {
            if (backend != null) backend.stop();
        }
    }
}
