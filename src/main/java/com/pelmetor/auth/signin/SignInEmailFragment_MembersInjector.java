/*
 * Fills the auth repository and auth session fields of a SignInEmailFragment from two providers
 * held since construction. injectMembers asks each provider for one value and writes it into the
 * fragment's fields. Each of the two static methods sets one field from a provider passed with the
 * call.
 */
package com.pelmetor.auth.signin;

import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInEmailFragment_MembersInjector implements MembersInjector<SignInEmailFragment> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthSession> authSessionProvider;

  public SignInEmailFragment_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthSession> authSessionProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider goes unnoticed
    // until injection calls it.
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
  }

  public static MembersInjector<SignInEmailFragment> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthSession> authSessionProvider) {
    return new SignInEmailFragment_MembersInjector(authRepositoryProvider, authSessionProvider);
  }

  @Override
  public void injectMembers(SignInEmailFragment instance) {
    // A null fragment throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on both providers again.
    instance.authRepository = authRepositoryProvider.get();
    instance.authSession = authSessionProvider.get();
  }

  public static void injectAuthRepository(
      SignInEmailFragment instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = authRepositoryProvider.get();
  }

  public static void injectAuthSession(
      SignInEmailFragment instance, Provider<AuthSession> authSessionProvider) {
    instance.authSession = authSessionProvider.get();
  }
}
