package com.pelmetor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launcherShowsOnboardingWithItsThreeButtons() throws Exception {
        tv.launch();
        assertEquals(OnBoardingActivity.class, tv.top().getClass());
        String screen = tv.screen();
        assertTrue(screen, screen.contains("@id/on_boarding_create_account"));
        assertTrue(screen, screen.contains("@id/on_boarding_sign_in"));
        assertTrue(screen, screen.contains("@id/on_boarding_help"));
    }
}
