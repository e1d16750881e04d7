/*
 * Fills PaymentSelectActivity's appStorage field from a Provider. Each injectMembers or
 * injectAppStorage call takes a fresh get() from the provider.
 */
package com.pelmetor.purchase;

import com.pelmetor.common.session.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSelectActivity_MembersInjector implements MembersInjector<PaymentSelectActivity> {
  private final Provider<AppStorage> appStorageProvider;

  public PaymentSelectActivity_MembersInjector(Provider<AppStorage> appStorageProvider) {  
    // A Java assert is checked only when assertions are enabled, so a null provider may pass here.
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<PaymentSelectActivity> create(Provider<AppStorage> appStorageProvider) {  
      return new PaymentSelectActivity_MembersInjector(appStorageProvider);
  }

  @Override
  public void injectMembers(PaymentSelectActivity instance) {  
    // A null activity is rejected before any provider lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
  }

  /**
   * Unlike injectMembers, this makes no null check on instance.
   */
  public static void injectAppStorage(PaymentSelectActivity instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
