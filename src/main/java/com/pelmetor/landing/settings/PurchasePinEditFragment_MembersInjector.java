/*
 * Fills the appStorage and userRepo fields of a PurchasePinEditFragment from two providers, as
 * Dagger's MembersInjector. injectMembers takes one value from each provider per call and writes
 * them in that order. The static inject methods each set a single field for callers that inject
 * fields one at a time.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasePinEditFragment_MembersInjector implements MembersInjector<PurchasePinEditFragment> {
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<UserRepository> userRepoProvider;

  public PurchasePinEditFragment_MembersInjector(
      Provider<AppStorage> appStorageProvider, Provider<UserRepository> userRepoProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at its first get().
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<PurchasePinEditFragment> create(
      Provider<AppStorage> appStorageProvider, Provider<UserRepository> userRepoProvider) {
    return new PurchasePinEditFragment_MembersInjector(appStorageProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(PurchasePinEditFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectAppStorage(
      PurchasePinEditFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectUserRepo(
      PurchasePinEditFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
