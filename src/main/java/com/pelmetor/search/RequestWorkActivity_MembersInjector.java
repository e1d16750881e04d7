/*
 * Fills RequestWorkActivity's AppStorage and UserRepository fields from Dagger providers.
 * injectMembers sets both fields together, and each static helper sets one field. Each call asks
 * its provider again, so whether instances are shared depends on how those providers are bound.
 */
package com.pelmetor.search;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestWorkActivity_MembersInjector
    implements MembersInjector<RequestWorkActivity> {
  private final Provider<AppStorage> appStorageProvider;

  private final Provider<UserRepository> userRepoProvider;

  public RequestWorkActivity_MembersInjector(
      Provider<AppStorage> appStorageProvider,
      Provider<UserRepository> userRepoProvider) {
    // The asserts reject null providers only when assertions are enabled; otherwise a null
    // provider fails at injection time.
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<RequestWorkActivity> create(
      Provider<AppStorage> appStorageProvider,
      Provider<UserRepository> userRepoProvider) {
    return new RequestWorkActivity_MembersInjector(appStorageProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(RequestWorkActivity instance) {
    // A null target fails with an explicit NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectAppStorage(
      RequestWorkActivity instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectUserRepo(
      RequestWorkActivity instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
