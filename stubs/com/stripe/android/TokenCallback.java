// Stand-in for Stripe Android's TokenCallback: Stripe is a billing service, so its stand-in answers unpaid.
package com.stripe.android;

import com.stripe.android.model.Token;

public abstract class TokenCallback {
    public abstract void onError(Exception error);

    public abstract void onSuccess(Token token);
}
