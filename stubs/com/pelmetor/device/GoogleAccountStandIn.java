package com.pelmetor.device;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.pelmetor.backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the device's Google account service (part of the Google Play services app, which this machine
 * does not have). It answers the Play services library's sign-in intent in the library's own result format, so
 * that Auth.GoogleSignInApi.getSignInResultFromIntent reads it: the Google account named by system property
 * google.account (default DEFAULT_ACCOUNT), with a one-time server auth code that the backend stand-in issued
 * for that email when the app asks for one; with the property empty, the person backed out of the account
 * picker, and the answer is the library's cancelled status.
 */
public class GoogleAccountStandIn {
    public static final String DEFAULT_ACCOUNT = "viewer@example.com";

    public static Intent answer(Intent signInIntent, BackendStandIn backend) throws JSONException {
        String email = System.getProperty("google.account", DEFAULT_ACCOUNT);
        if (email.isEmpty()) {
            return new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        SignInConfiguration config = signInIntent.getBundleExtra("config").getParcelable("config");
        GoogleSignInOptions options = config.zzm();
        JSONArray scopes = new JSONArray();
        for (Scope scope : options.getScopes()) scopes.put(scope.getScopeUri());
        String id = String.valueOf(email.toLowerCase().hashCode() & Integer.MAX_VALUE);
        JSONObject account = new JSONObject().put("id", id).put("obfuscatedIdentifier", id).put("email", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600)).put("grantedScopes", scopes)
                .put("serverAuthCode", options.isServerAuthCodeRequested() ? backend.issueGoogleCode(email) : null);
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
    }
}
