// Stand-in for Stripe Android's Token: Stripe is a billing service, so its stand-in answers unpaid and never makes one.
package com.stripe.android.model;

public class Token {
    private String id;

    public String getId() {
        return id;
    }
}
