package com.pelmetor.common;

import com.pelmetor.common.session.AuthSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets authSession on the app from a fresh provider call each time it injects.
 */
public final class PelmeTorApp_MembersInjector implements MembersInjector<PelmeTorApp> {
  private final Provider<AuthSession> authSessionProvider;

  public PelmeTorApp_MembersInjector(Provider<AuthSession> authSessionProvider) {
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
  }

  public static MembersInjector<PelmeTorApp> create(Provider<AuthSession> authSessionProvider) {
    return new PelmeTorApp_MembersInjector(authSessionProvider);
  }

  @Override
  public void injectMembers(PelmeTorApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authSession = authSessionProvider.get();
  }

  public static void injectAuthSession(
      PelmeTorApp instance, Provider<AuthSession> authSessionProvider) {
    instance.authSession = authSessionProvider.get();
  }
}
