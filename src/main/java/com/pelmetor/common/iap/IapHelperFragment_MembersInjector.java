/*
 * Injects PurchaseRepository into IapHelperFragment.purchaseRepo, either for a whole instance
 * through injectMembers or through the static single-field method. A null instance in
 * injectMembers throws NullPointerException before the provider is asked.
 */
package com.pelmetor.common.iap;

import com.pelmetor.common.session.PurchaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IapHelperFragment_MembersInjector
    implements MembersInjector<IapHelperFragment> {
  private final Provider<PurchaseRepository> purchaseRepoProvider;

  public IapHelperFragment_MembersInjector(Provider<PurchaseRepository> purchaseRepoProvider) {
    assert purchaseRepoProvider != null;
    this.purchaseRepoProvider = purchaseRepoProvider;
  }

  public static MembersInjector<IapHelperFragment> create(
      Provider<PurchaseRepository> purchaseRepoProvider) {
    return new IapHelperFragment_MembersInjector(purchaseRepoProvider);
  }

  @Override
  public void injectMembers(IapHelperFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider again; whether instances are shared depends on
    // that provider's scope.
    instance.purchaseRepo = purchaseRepoProvider.get();
  }

  public static void injectPurchaseRepo(
      IapHelperFragment instance, Provider<PurchaseRepository> purchaseRepoProvider) {
    instance.purchaseRepo = purchaseRepoProvider.get();
  }
}
