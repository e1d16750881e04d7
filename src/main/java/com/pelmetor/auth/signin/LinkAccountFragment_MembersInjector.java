/*
 * Sets the one injectable field of a LinkAccountFragment, its auth repository. The value comes
 * from the provider this injector holds, or from a provider passed to the static method.
 */
package com.pelmetor.auth.signin;

import com.pelmetor.common.session.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkAccountFragment_MembersInjector implements MembersInjector<LinkAccountFragment> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public LinkAccountFragment_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<LinkAccountFragment> create(Provider<AuthRepository> authRepositoryProvider) {
    return new LinkAccountFragment_MembersInjector(authRepositoryProvider);
  }

  @Override
  public void injectMembers(LinkAccountFragment instance) {
    // A null fragment throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made on every injection.
    instance.authRepository = authRepositoryProvider.get();
  }

  public static void injectAuthRepository(LinkAccountFragment instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = authRepositoryProvider.get();
  }
}
