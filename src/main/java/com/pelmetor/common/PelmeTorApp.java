package com.pelmetor.common;

import android.app.Application;
import android.content.Intent;

import com.pelmetor.common.di.AppComponent;
import com.pelmetor.common.session.AuthSession;

import javax.inject.Inject;

/**
 * Application base shared by the apps. The subclass builds the component and injects this.
 */
public abstract class PelmeTorApp extends Application {

    private static PelmeTorApp sInstance;

    @Inject
    AuthSession authSession;

    public static PelmeTorApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public abstract AppComponent getComponent();

    public void logout() {
        authSession.logout();
    }

    /**
     * Restarts at the launcher activity, which routes on the session.
     */
    public void goToLandingPage() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
