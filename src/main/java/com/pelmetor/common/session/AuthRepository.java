package com.pelmetor.common.session;

import com.google.gson.JsonObject;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.api.models.TokenResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Signs in by email, Google or a device link code. Each reply's session is stored in AuthSession
 * before anything is emitted.
 */
public class AuthRepository {
    private AuthSession mAuthSession;
    private PelmeTorAPI mApi;
    private UserRepository mUserRepository;

    public AuthRepository(AuthSession authSession, PelmeTorAPI api, UserRepository userRepository) {
        mAuthSession = authSession;
        mApi = api;
        mUserRepository = userRepository;
    }

    /**
     * With fetchUser set, the user is loaded (and stored) after the session, and emitted.
     */
    public Observable<Object> login(String email, String password, boolean fetchUser) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return storeSession(mApi.login(body), fetchUser);
    }

    public Observable<Object> signUpEmail(String email, String password, boolean fetchUser) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return storeSession(mApi.signUp(body), fetchUser);
    }

    public Observable<Object> googleLogin(String serverAuthCode) {
        JsonObject body = new JsonObject();
        body.addProperty("code", serverAuthCode);
        return storeSession(mApi.googleLogin(body), true);
    }

    /**
     * Fails until the code has been linked to an account on the server.
     */
    public Observable<Object> deviceLink(String regCode) {
        JsonObject body = new JsonObject();
        body.addProperty("code", regCode);
        return storeSession(mApi.deviceLink(body), true);
    }

    private Observable<Object> storeSession(Observable<TokenResponse> tokenObs, final boolean fetchUser) {
        return tokenObs.flatMap(new Func1<TokenResponse, Observable<?>>() {
            @Override
            public Observable<?> call(TokenResponse tokenResponse) {
                mAuthSession.storeToken(tokenResponse);
                return fetchUser ? mUserRepository.updateUser() : Observable.just(tokenResponse);
            }
        }).cast(Object.class);
    }
}
