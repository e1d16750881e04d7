/*
 * Sets AddCreditCardFragment's two repository fields from Dagger providers. create stores the
 * providers, injectMembers fills both fields on a non-null fragment, and the static methods each
 * set one field from a provider given by the caller.
 */
package com.pelmetor.purchase;

import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCreditCardFragment_MembersInjector
    implements MembersInjector<AddCreditCardFragment> {
  private final Provider<PurchaseRepository> purchaseRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  public AddCreditCardFragment_MembersInjector(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider) {  
    // Null providers are caught here only when assertions are enabled at runtime.
    assert purchaseRepoProvider != null;
    this.purchaseRepoProvider = purchaseRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public void injectMembers(AddCreditCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // purchaseRepo is filled before userRepo; if the first provider throws, userRepo is left
    // unset.
    instance.purchaseRepo = purchaseRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static MembersInjector<AddCreditCardFragment> create(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider) {  
    return new AddCreditCardFragment_MembersInjector(purchaseRepoProvider, userRepoProvider);
  }

  /**
   * No null check here, unlike injectMembers; a null instance throws on the assignment.
   */
  public static void injectPurchaseRepo(
      AddCreditCardFragment instance, Provider<PurchaseRepository> purchaseRepoProvider) {
    instance.purchaseRepo = purchaseRepoProvider.get();
  }

  public static void injectUserRepo(
      AddCreditCardFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
