/*
 * Produces an AuthSession on each get() by resolving a Context from contextProvider and passing it
 * to AppModule.provideAuthSession; it keeps no result, so calling get() twice runs the module
 * method twice.
 */
package com.pelmetor.common.di;

import android.content.Context;

import com.pelmetor.common.session.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthSessionFactory implements Factory<AuthSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthSessionFactory(
      AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthSession get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAuthSession(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthSession> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthSessionFactory(module, contextProvider);
  }
}
