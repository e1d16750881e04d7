/*
 * Fills the three injectable fields of an OnBoardingActivity (auth repository, auth session and
 * video repository) from providers given at construction. The constructor or create stores the
 * providers once, and injectMembers then asks each one for a value and writes it straight into the
 * activity's fields, so those fields must be reachable from this package. Each static inject
 * method sets one field from a provider passed with the call, with no instance of this class
 * needed.
 */
package com.pelmetor;

import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  public OnBoardingActivity_MembersInjector(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthSession> authSessionProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at its first get().
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthSession> authSessionProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new OnBoardingActivity_MembersInjector(
        authRepositoryProvider, authSessionProvider, videoRepositoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // A null target throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() again, so whether the activity receives a shared or a fresh
    // object depends on how each provider is scoped.
    instance.authRepository = authRepositoryProvider.get();
    instance.authSession = authSessionProvider.get();
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectAuthRepository(
      OnBoardingActivity instance, Provider<AuthRepository> authRepositoryProvider) {
    instance.authRepository = authRepositoryProvider.get();
  }

  public static void injectAuthSession(
      OnBoardingActivity instance, Provider<AuthSession> authSessionProvider) {
    instance.authSession = authSessionProvider.get();
  }

  public static void injectVideoRepository(
      OnBoardingActivity instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }
}
