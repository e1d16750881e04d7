/*
 * Sets the presenter and appStorage fields of a WorkBannerFragment from two Dagger providers. get
 * is called on each provider once per injection. The fields are package-private, so this class, in
 * the same package, assigns them directly.
 */
package com.pelmetor.landing.banner;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkBannerFragment_MembersInjector
    implements MembersInjector<WorkBannerFragment> {
  private final Provider<WorksContract.FilterPresenter> presenterProvider;

  private final Provider<AppStorage> appStorageProvider;

  public WorkBannerFragment_MembersInjector(
      Provider<WorksContract.FilterPresenter> presenterProvider,
      Provider<AppStorage> appStorageProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<WorkBannerFragment> create(
      Provider<WorksContract.FilterPresenter> presenterProvider,
      Provider<AppStorage> appStorageProvider) {
    return new WorkBannerFragment_MembersInjector(presenterProvider, appStorageProvider);
  }

  @Override
  public void injectMembers(WorkBannerFragment instance) {
    // A null fragment throws NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.appStorage = appStorageProvider.get();
  }

  /**
   * Sets one field and leaves the other untouched. No null check is made on the instance here.
   */
  public static void injectPresenter(
      WorkBannerFragment instance, Provider<WorksContract.FilterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAppStorage(
      WorkBannerFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
