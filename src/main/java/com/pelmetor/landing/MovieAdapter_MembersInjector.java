/*
 * Sets the appStorage field of a MovieAdapter from a Dagger provider. injectMembers throws
 * NullPointerException for a null adapter, and otherwise takes one value from the provider per
 * call. The static injectAppStorage assigns the same field without that check.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieAdapter_MembersInjector implements MembersInjector<MovieAdapter> {
  private final Provider<AppStorage> appStorageProvider;

  public MovieAdapter_MembersInjector(Provider<AppStorage> appStorageProvider) {
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<MovieAdapter> create(Provider<AppStorage> appStorageProvider) {
    return new MovieAdapter_MembersInjector(appStorageProvider);
  }

  @Override
  public void injectMembers(MovieAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectAppStorage(
      MovieAdapter instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
