/*
 * Fills the two injected repository fields of SellBackFragment from Dagger providers.
 * injectMembers sets both fields in one call, while each static helper sets just one field. Every
 * call asks its provider again, so whether the same instance comes back depends on how that
 * provider is bound.
 */
package com.pelmetor.purchase;

import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellBackFragment_MembersInjector
    implements MembersInjector<SellBackFragment> {
  private final Provider<PurchaseRepository> purchaseRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  public SellBackFragment_MembersInjector(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider) {
    // These asserts catch null providers only when assertions are enabled; otherwise a null
    // provider fails later, at injection time.
    assert purchaseRepoProvider != null;
    this.purchaseRepoProvider = purchaseRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<SellBackFragment> create(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider) {
    return new SellBackFragment_MembersInjector(purchaseRepoProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(SellBackFragment instance) {
    // A null target is refused with an explicit NullPointerException before either provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.purchaseRepo = purchaseRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectPurchaseRepo(
      SellBackFragment instance, Provider<PurchaseRepository> purchaseRepoProvider) {
    instance.purchaseRepo = purchaseRepoProvider.get();
  }

  public static void injectUserRepo(
      SellBackFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
