package com.pelmetor.common.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmetor.common.api.models.TokenResponse;
import com.pelmetor.common.api.models.User;

/**
 * The signed-in session: token and user id, kept in SharedPreferences so it survives restarts.
 */
public class AuthSession {
    private static final String PREFS = "auth_session";
    private static final String KEY_TOKEN = "auth_token";
    private static final String KEY_USER_ID = "auth_user_id";

    private final SharedPreferences mPrefs;
    private User mUser;

    public AuthSession(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void storeToken(TokenResponse tokenResponse) {
        mPrefs.edit()
                .putString(KEY_TOKEN, tokenResponse.authToken)
                .putString(KEY_USER_ID, tokenResponse.userId)
                .apply();
    }

    public void storeUser(User user) {
        mUser = user;
        mPrefs.edit().putString(KEY_USER_ID, user.getId()).apply();
    }

    public String getAuthToken() {
        return mPrefs.getString(KEY_TOKEN, null);
    }

    public String getAuthUserId() {
        return mPrefs.getString(KEY_USER_ID, null);
    }

    public boolean isUserLoggedIn() {
        return getAuthToken() != null;
    }

    public void logout() {
        mUser = null;
        mPrefs.edit().clear().apply();
    }
}
