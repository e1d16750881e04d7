/*
 * Fills the filterStorage field of a WorkDetailsActivity from a Provider held since construction,
 * either through the MembersInjector interface or through the static helper that takes its own
 * provider.
 */
package com.pelmetor.movie_details;

import com.pelmetor.common.session.FilterStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkDetailsActivity_MembersInjector implements MembersInjector<WorkDetailsActivity> {
  private final Provider<FilterStorage> filterStorageProvider;

  public WorkDetailsActivity_MembersInjector(Provider<FilterStorage> filterStorageProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException at get().
    assert filterStorageProvider != null;
    this.filterStorageProvider = filterStorageProvider;
  }

  public static MembersInjector<WorkDetailsActivity> create(Provider<FilterStorage> filterStorageProvider) {
    return new WorkDetailsActivity_MembersInjector(filterStorageProvider);
  }

  @Override
  public void injectMembers(WorkDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether activities share one FilterStorage
    // depends on the provider's scope.
    instance.filterStorage = filterStorageProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check here, so a null instance fails on the field write.
   */
  public static void injectFilterStorage(WorkDetailsActivity instance, Provider<FilterStorage> filterStorageProvider) {
    instance.filterStorage = filterStorageProvider.get();
  }
}
