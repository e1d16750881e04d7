/*
 * Sets AccountFragment's package-private appStorage field from a Dagger provider, calling get once
 * per injection. A null fragment throws NullPointerException. The constructor's provider check is
 * a Java assert, which only runs with assertions enabled.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AppStorage> appStorageProvider;

  public AccountFragment_MembersInjector(Provider<AppStorage> appStorageProvider) {
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<AppStorage> appStorageProvider) {
    return new AccountFragment_MembersInjector(appStorageProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the null check on the instance.
   */
  public static void injectAppStorage(
      AccountFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
