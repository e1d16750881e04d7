/*
 * Fills the `userRepo` field of an `AccountUpdateDialogFragment` from a `UserRepository` provider.
 * It can do this through an injector instance built by `create` and reused via `injectMembers`, or
 * through the static `injectUserRepo`, which takes the provider on each call. Every injection
 * calls `get` on the provider, so the provider's scope decides whether fragments share one
 * repository.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountUpdateDialogFragment_MembersInjector implements MembersInjector<AccountUpdateDialogFragment> {
  private final Provider<UserRepository> userRepoProvider;

  public AccountUpdateDialogFragment_MembersInjector(
      Provider<UserRepository> userRepoProvider) {
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<AccountUpdateDialogFragment> create(
      Provider<UserRepository> userRepoProvider) {
    return new AccountUpdateDialogFragment_MembersInjector(userRepoProvider);
  }

  @Override
  public void injectMembers(AccountUpdateDialogFragment instance) {
    // A null target fails at once with a clear message instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectUserRepo(
      AccountUpdateDialogFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
