package com.pelmetor.common.api;

import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.session.AuthSession;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session token with each request while signed in.
 */
public class ApiInterceptor implements Interceptor {

    @Inject
    AuthSession authSession;

    private final PelmeTorApp app;

    public ApiInterceptor(PelmeTorApp app) {
        this.app = app;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Injected at first use: the interceptor is built while the component is still being
        // wired.
        if (authSession == null) {
            app.getComponent().inject(this);
        }
        Request request = chain.request();
        if (authSession.isUserLoggedIn()) {
            request = request.newBuilder()
                    .header("Authorization", "Token " + authSession.getAuthToken())
                    .build();
        }
        return chain.proceed(request);
    }
}
