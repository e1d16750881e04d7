package com.pelmetor.common.api;

import com.pelmetor.common.session.AuthSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets authSession on an interceptor from a fresh provider call each time it injects.
 */
public final class ApiInterceptor_MembersInjector implements MembersInjector<ApiInterceptor> {
  private final Provider<AuthSession> authSessionProvider;

  public ApiInterceptor_MembersInjector(Provider<AuthSession> authSessionProvider) {
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
  }

  public static MembersInjector<ApiInterceptor> create(Provider<AuthSession> authSessionProvider) {
    return new ApiInterceptor_MembersInjector(authSessionProvider);
  }

  @Override
  public void injectMembers(ApiInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authSession = authSessionProvider.get();
  }

  public static void injectAuthSession(
      ApiInterceptor instance, Provider<AuthSession> authSessionProvider) {
    instance.authSession = authSessionProvider.get();
  }
}
