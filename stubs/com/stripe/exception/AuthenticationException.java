// Stand-in for stripe-java's AuthenticationException: Stripe is a billing service, so its stand-in answers unpaid.
package com.stripe.exception;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
