/*
 * Supplies app-wide objects from the one PelmeTorApp passed in at construction: the app itself,
 * the same object typed as Context, an AuthSession built on that context, and two storage objects.
 */
package com.pelmetor.common.di;

import android.content.Context;

import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.FilterStorage;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private final PelmeTorApp app;

    public AppModule(PelmeTorApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    PelmeTorApp provideApp() {
        return app;
    }

    @Provides
    @Singleton
    Context provideAppContext() {
        return app;
    }

    /**
     * The Context parameter resolves to provideAppContext, so the session is built on the
     * application object.
     */
    @Provides @Singleton
    AuthSession provideAuthSession(Context context) {
        return new AuthSession(context);
    }

    @Provides @Singleton
    AppStorage provideStorage(FilterStorage filterStorage) {
        return new AppStorage(filterStorage);
    }

    @Provides @Singleton
    FilterStorage provideFilterStorage() {
        return new FilterStorage();
    }
}
