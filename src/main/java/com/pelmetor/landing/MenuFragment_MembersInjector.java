/*
 * Sets MenuFragment's appStorage and userRepository fields from two Dagger providers.
 * injectMembers throws NullPointerException for a null fragment, then assigns storage first and
 * the repository second, taking one value from each provider per call. The two static helpers each
 * assign one field and skip the null check. The constructor's asserts run only when Java
 * assertions are enabled, so a null provider is otherwise caught only when it is first used.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<AppStorage> appStorageProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MenuFragment_MembersInjector(
      Provider<AppStorage> appStorageProvider, Provider<UserRepository> userRepositoryProvider) {
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<AppStorage> appStorageProvider, Provider<UserRepository> userRepositoryProvider) {
    return new MenuFragment_MembersInjector(appStorageProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Rejects a null fragment before any field is touched, so no field is ever set on a failed
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStorage = appStorageProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectAppStorage(
      MenuFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectUserRepository(
      MenuFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
