/*
 * Sets the three injected fields of NonPurchasedMovieDetailsFragment from Providers. create and
 * the constructor keep the providers, asserting each is non-null when assertions are enabled.
 * injectMembers rejects a null fragment, then calls get on the video, user and storage providers
 * in that order, so each field holds whatever its provider returns at that moment. The fields are
 * package-private, so assigning them directly works from this package.
 */
package com.pelmetor.movie_details.fragments;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NonPurchasedMovieDetailsFragment_MembersInjector implements MembersInjector<NonPurchasedMovieDetailsFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  public NonPurchasedMovieDetailsFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppStorage> appStorageProvider) {  
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<NonPurchasedMovieDetailsFragment> create(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppStorage> appStorageProvider) {  
      return new NonPurchasedMovieDetailsFragment_MembersInjector(videoRepositoryProvider, userRepositoryProvider, appStorageProvider);
  }

  @Override
  public void injectMembers(NonPurchasedMovieDetailsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoRepository = videoRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.appStorage = appStorageProvider.get();
  }

  /**
   * These static helpers each set one field from the given provider, without the null-instance
   * check injectMembers makes.
   */
  public static void injectVideoRepository(NonPurchasedMovieDetailsFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectUserRepository(NonPurchasedMovieDetailsFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectAppStorage(NonPurchasedMovieDetailsFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
