package com.pelmetor;

import com.pelmetor.backend.BackendStandIn;
import com.pelmetor.di.TvAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A test of the app on a TV against a fresh backend stand-in (seeded user: USER / PASSWORD). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public abstract class AppTest {
    protected static final String USER = "user@example.com";
    protected static final String PASSWORD = "password123";

    protected BackendStandIn backend;
    protected final Tv tv = new Tv();

    @Before
    public void startBackend() throws Exception {
        backend = Tv.backend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected TvAppComponent component() {
        return TvApp.getTvInstance().getComponent();
    }

    /** Signs in as the seeded user through the app's own AuthRepository, as the sign-in screen does. */
    protected void signIn() throws Exception {
        component().getAuthRepository().login(USER, PASSWORD, true).subscribe(o -> { }, e -> { throw new AssertionError(e); });
        tv.settle(1500);
    }
}
