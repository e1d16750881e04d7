/*
 * Sets the AppStorage field of an EnterPinDialogFragment from a Provider; the fragment's onCreate
 * triggers it through the component's inject call.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnterPinDialogFragment_MembersInjector implements MembersInjector<EnterPinDialogFragment> {
  private final Provider<AppStorage> appStorageProvider;

  public EnterPinDialogFragment_MembersInjector(Provider<AppStorage> appStorageProvider) {  
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<EnterPinDialogFragment> create(Provider<AppStorage> appStorageProvider) {
      return new EnterPinDialogFragment_MembersInjector(appStorageProvider);
  }

  @Override
  public void injectMembers(EnterPinDialogFragment instance) {  
    // A null fragment fails at once instead of failing later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
  }

  // Sets the same field as injectMembers but skips the null check, so a null instance fails on the
  // write itself.
  public static void injectAppStorage(EnterPinDialogFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
