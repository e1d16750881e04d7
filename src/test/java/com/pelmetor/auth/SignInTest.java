package com.pelmetor.auth;

import com.pelmetor.AppTest;
import com.pelmetor.OnBoardingActivity;
import com.pelmetor.R;
import com.pelmetor.device.GoogleAccountStandIn;
import com.pelmetor.landing.LandingMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in options, Google sign-in, email sign-in. */
public class SignInTest extends AppTest {
    @Test
    public void signInOffersGoogleEmailAndLink() throws Exception {
        tv.launch().steps("click:OK;click:@id/on_boarding_sign_in");
        assertNotNull(tv.find("@id/google_account_login"));
        tv.perform("click:@id/email_account_login");
        assertNotNull(tv.find("@id/password_et"));
        tv.steps("back;click:@id/link_account_login");
        assertNotNull(tv.find("@id/link_code_tv"));
    }

    @Test
    public void onFireTvGoogleIsHidden() throws Exception {
        ShadowBuild.setManufacturer("Amazon");
        ShadowBuild.setModel("AFTMM");
        tv.launch().perform("click:@id/on_boarding_sign_in");
        assertNull(tv.screen(), tv.find("@id/google_account_login"));
        assertNotNull(tv.find("@id/email_account_login"));
        tv.steps("back;click:@id/on_boarding_create_account");
        assertNull(tv.screen(), tv.find("@id/google_account"));
        assertNotNull(tv.find("@id/email_account"));
    }

    @Test
    public void googleSignInLandsTheChosenAccountAndBackingOutStaysSignedOut() throws Exception {
        System.setProperty("google.account", "");
        try {
            tv.launch().steps("click:@id/on_boarding_sign_in;click:@id/google_account_login");
        } finally {
            System.clearProperty("google.account");
        }
        assertNotNull(tv.screen(), tv.find("@id/email_account_login"));
        assertFalse(component().getAuthSession().isUserLoggedIn());
        tv.steps("click:@id/google_account_login;wait:1");
        assertEquals(LandingMainActivity.class, tv.top().getClass());
        assertTrue(tv.screen(), tv.screen().contains(GoogleAccountStandIn.DEFAULT_ACCOUNT + " | "));
        String userId = component().getAuthSession().getAuthUserId();
        assertEquals(GoogleAccountStandIn.DEFAULT_ACCOUNT, component().getPelmeTorAPI().getUser(userId).toBlocking().first().getEmail());
    }

    @Test
    public void seededUserSignsInWithEmailAndLands() throws Exception {
        tv.launch().steps("click:@id/on_boarding_sign_in;click:@id/email_account_login;type:@id/email_et=" + USER
                + ";type:@id/password_et=" + PASSWORD + ";click:@id/sign_in_btn;wait:2");
        assertEquals(LandingMainActivity.class, tv.top().getClass());
        assertTrue(tv.screen(), tv.screen().contains(USER + " | "));
    }

    @Test
    public void emailFieldChecksAndWrongPassword() throws Exception {
        tv.launch().steps("click:@id/on_boarding_sign_in;click:@id/email_account_login;type:@id/email_et=user;ime:@id/password_et");
        assertTrue(tv.screen(), tv.screen().contains("@id/error_tv \"" + tv.top().getString(R.string.invalid_email) + "\""));
        tv.steps("type:@id/email_et=" + USER + ";type:@id/password_et=1234567;ime:@id/password_et");
        assertTrue(tv.screen(), tv.screen().contains("@id/error_tv \"" + tv.top().getString(R.string.password_must_be_at_least) + "\""));
        tv.steps("type:@id/password_et=wrongpass1;ime:@id/password_et;wait:1");
        assertEquals(OnBoardingActivity.class, tv.top().getClass());
        assertTrue(tv.screen(), tv.screen().contains("@id/error_tv \""
                + tv.top().getString(R.string.incorrect_email_or_password_to_sign_in) + "\""));
        assertFalse(component().getAuthSession().isUserLoggedIn());
    }
}
