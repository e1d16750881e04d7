/*
 * Fills the `filterRepo` and `userRepo` fields of a `DefaultFiltersFragment` from two providers.
 * `injectMembers` sets both fields, the filter repository first, while the static
 * `injectFilterRepo` and `injectUserRepo` set one field each from a provider passed in. Each
 * assignment calls `get` on its provider, so the providers' scopes decide whether fragments share
 * repositories.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultFiltersFragment_MembersInjector implements MembersInjector<DefaultFiltersFragment> {
  private final Provider<FilterRepository> filterRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  public DefaultFiltersFragment_MembersInjector(
      Provider<FilterRepository> filterRepoProvider, Provider<UserRepository> userRepoProvider) {
    // Both providers are checked before either one is stored; the checks only run when Java
    // assertions are enabled.
    assert filterRepoProvider != null;
    this.filterRepoProvider = filterRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<DefaultFiltersFragment> create(
      Provider<FilterRepository> filterRepoProvider, Provider<UserRepository> userRepoProvider) {
    return new DefaultFiltersFragment_MembersInjector(filterRepoProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(DefaultFiltersFragment instance) {
    // A null fragment is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.filterRepo = filterRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectFilterRepo(
      DefaultFiltersFragment instance, Provider<FilterRepository> filterRepoProvider) {
    instance.filterRepo = filterRepoProvider.get();
  }

  public static void injectUserRepo(
      DefaultFiltersFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
