/*
 * Fills the `userRepo` field of a `CashOutDialogFragment` from a `UserRepository` provider. It
 * works either through an instance from `create` with `injectMembers`, or through the static
 * `injectUserRepo`, which takes the provider on each call. Each injection calls `get` on the
 * provider once.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashOutDialogFragment_MembersInjector implements MembersInjector<CashOutDialogFragment> {
  private final Provider<UserRepository> userRepoProvider;

  public CashOutDialogFragment_MembersInjector(Provider<UserRepository> userRepoProvider) {
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<CashOutDialogFragment> create(
      Provider<UserRepository> userRepoProvider) {
    return new CashOutDialogFragment_MembersInjector(userRepoProvider);
  }

  @Override
  public void injectMembers(CashOutDialogFragment instance) {
    // Rejects a null target with a `NullPointerException` before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectUserRepo(
      CashOutDialogFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
