/*
 * Fills the userRepo and authSession fields of a ManageDevicesFragment from two providers.
 * injectMembers rejects a null fragment and sets both fields in order. The static helpers each set
 * one field, without the null check. The constructor asserts that neither provider is null, a
 * check that runs only when assertions are enabled.
 */
package com.pelmetor.landing.settings;

import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageDevicesFragment_MembersInjector implements MembersInjector<ManageDevicesFragment> {
  // Queried on every injection; whether each get returns a shared instance depends on how the
  // provider is bound.
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AuthSession> authSessionProvider;

  public ManageDevicesFragment_MembersInjector(
      Provider<UserRepository> userRepoProvider, Provider<AuthSession> authSessionProvider) {  
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
  }

  public static MembersInjector<ManageDevicesFragment> create(
      Provider<UserRepository> userRepoProvider, Provider<AuthSession> authSessionProvider) {
      return new ManageDevicesFragment_MembersInjector(userRepoProvider, authSessionProvider);
  }

  @Override
  public void injectMembers(ManageDevicesFragment instance) {  
    // Checked before either field is touched, so a null fragment leaves nothing half-done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepo = userRepoProvider.get();
    instance.authSession = authSessionProvider.get();
  }

  // Set only the repository, for example when a single field needs replacing.
  public static void injectUserRepo(ManageDevicesFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  // Like injectUserRepo, this assumes a non-null instance.
  public static void injectAuthSession(ManageDevicesFragment instance, Provider<AuthSession> authSessionProvider) {
    instance.authSession = authSessionProvider.get();
  }
}
