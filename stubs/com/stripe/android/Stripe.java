// Stand-in for Stripe Android's Stripe client: a billing service, so it answers unpaid (every token request fails).
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.stripe.android.model.Card;
import com.stripe.exception.AuthenticationException;

public class Stripe {
    public Stripe(String publishableKey) throws AuthenticationException {
        if (TextUtils.isEmpty(publishableKey) || publishableKey.startsWith("sk_")) {
            throw new AuthenticationException("Invalid publishable key");
        }
    }

    public void createToken(Card card, TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new Exception("Card payments are not available")));
    }
}
