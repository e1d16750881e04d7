/*
 * Dagger members injector that fills the purchase repository, user repository and app storage
 * fields of PurchaseFragment from providers. injectMembers sets all three fields, and each static
 * inject method sets one. It assigns the fields directly, which works because they are
 * package-private and this class is in the same package.
 */
package com.pelmetor.purchase;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<PurchaseRepository> purchaseRepoProvider;
  private final Provider<UserRepository> userRepoProvider;
  private final Provider<AppStorage> appStorageProvider;

  public PurchaseFragment_MembersInjector(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<AppStorage> appStorageProvider) {
    // These assertions run only when assertions are enabled; otherwise a null provider is accepted
    // and fails later, on its first get.
    assert purchaseRepoProvider != null;
    this.purchaseRepoProvider = purchaseRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<PurchaseFragment> create(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<AppStorage> appStorageProvider) {
    return new PurchaseFragment_MembersInjector(
        purchaseRepoProvider, userRepoProvider, appStorageProvider);
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {
    // A null fragment is rejected explicitly with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on the provider, so the provider's scoping decides whether
    // fragments share one instance.
    instance.purchaseRepo = purchaseRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.appStorage = appStorageProvider.get();
  }

  /**
   * The static single-field injectors assign from the given provider without checking it or the
   * fragment for null.
   */
  public static void injectPurchaseRepo(
      PurchaseFragment instance, Provider<PurchaseRepository> purchaseRepoProvider) {
    instance.purchaseRepo = purchaseRepoProvider.get();
  }

  public static void injectUserRepo(
      PurchaseFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectAppStorage(
      PurchaseFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
