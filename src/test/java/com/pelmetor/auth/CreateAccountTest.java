package com.pelmetor.auth;

import android.webkit.WebView;

import com.pelmetor.AppTest;
import com.pelmetor.OnBoardingActivity;
import com.pelmetor.R;
import com.pelmetor.landing.LandingMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create account: the email form's checks, the terms page, sign-up. */
public class CreateAccountTest extends AppTest {
    private void openEmailForm() throws Exception {
        tv.launch().steps("click:OK;click:@id/on_boarding_create_account;click:@id/email_account");
    }

    private void submitShows(int message) throws Exception {
        tv.perform("click:@id/submit");
        assertEquals(OnBoardingActivity.class, tv.top().getClass());
        String screen = tv.screen();
        assertTrue(screen, screen.contains("@id/error_tv \"" + tv.top().getString(message) + "\""));
    }

    @Test
    public void newEmailSignsUpAndLands() throws Exception {
        openEmailForm();
        tv.steps("type:@id/enter_email_field=new@example.com;type:@id/enter_password_field=longenough1;"
                + "type:@id/confirm_password_field=longenough1;click:@id/terms_checkbox;click:@id/submit;wait:2");
        assertEquals(LandingMainActivity.class, tv.top().getClass());
        assertTrue(tv.screen(), tv.screen().contains("new@example.com"));
        tv.perform("click:@id/menu_purchases");
        assertTrue("the new account stays signed in", tv.screen().contains("No purchased movies"));
    }

    @Test
    public void formChecksInOrderTermsPageAndTakenEmail() throws Exception {
        openEmailForm();
        tv.perform("type:@id/enter_email_field=user@example");
        submitShows(R.string.invalid_email);
        tv.steps("type:@id/enter_email_field=user@example.com;type:@id/enter_password_field=1234567");
        submitShows(R.string.password_must_be_at_least);
        tv.steps("type:@id/enter_password_field=12345678;type:@id/confirm_password_field=12345679");
        submitShows(R.string.confirm_password_must_match);
        tv.perform("type:@id/confirm_password_field=12345678");
        submitShows(R.string.you_must_accept_terms);

        tv.perform("click:@id/terms_btn");
        WebView terms = (WebView) tv.find("@id/terms_text");
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("Terms of Service"));
        tv.perform("back");
        assertEquals(null, tv.find("@id/terms_text"));

        tv.steps("click:@id/terms_checkbox;click:@id/submit;wait:1");
        assertEquals(OnBoardingActivity.class, tv.top().getClass());
        assertTrue(tv.screen(), tv.screen().contains("@id/error_tv \"A user with that email already exists.\""));
    }
}
