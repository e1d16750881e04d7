/*
 * Callbacks that sign-in screens use to ask their host to navigate or report success.
 */
package com.pelmetor.auth;

public interface OnBoardingListener {
    void showSignIn();
    void showSignInOptions();
    void showLink();
    void showSignUp();

    void onAuthSuccess();

    void authWithGoogle();
}
