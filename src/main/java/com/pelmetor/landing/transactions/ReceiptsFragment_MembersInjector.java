/*
 * Sets ReceiptsFragment.purchaseRepo from a provider, as Dagger's MembersInjector. injectMembers
 * rejects a null fragment and then takes one value from the provider per call. The static
 * injectPurchaseRepo sets the same field without the null check. ReceiptsFragment triggers
 * injection from onCreate, before onStart starts loading.
 */
package com.pelmetor.landing.transactions;

import com.pelmetor.common.session.PurchaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsFragment_MembersInjector implements MembersInjector<ReceiptsFragment> {
  private final Provider<PurchaseRepository> purchaseRepoProvider;

  public ReceiptsFragment_MembersInjector(Provider<PurchaseRepository> purchaseRepoProvider) {
    assert purchaseRepoProvider != null;
    this.purchaseRepoProvider = purchaseRepoProvider;
  }

  public static MembersInjector<ReceiptsFragment> create(
      Provider<PurchaseRepository> purchaseRepoProvider) {
    return new ReceiptsFragment_MembersInjector(purchaseRepoProvider);
  }

  @Override
  public void injectMembers(ReceiptsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.purchaseRepo = purchaseRepoProvider.get();
  }

  public static void injectPurchaseRepo(
      ReceiptsFragment instance, Provider<PurchaseRepository> purchaseRepoProvider) {
    instance.purchaseRepo = purchaseRepoProvider.get();
  }
}
