/*
 * Sets MovieFragment's videoRepository and appStorage fields from two Dagger providers.
 * injectMembers throws NullPointerException for a null fragment, then assigns the repository first
 * and storage second, taking one value from each provider per call. The two static helpers each
 * assign one field and skip the null check. The constructor's asserts run only when Java
 * assertions are enabled, so a null provider is otherwise caught only when it is first used.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieFragment_MembersInjector implements MembersInjector<MovieFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  public MovieFragment_MembersInjector(
      Provider<VideoRepository> videoRepositoryProvider, Provider<AppStorage> appStorageProvider) {
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<MovieFragment> create(
      Provider<VideoRepository> videoRepositoryProvider, Provider<AppStorage> appStorageProvider) {
    return new MovieFragment_MembersInjector(videoRepositoryProvider, appStorageProvider);
  }

  @Override
  public void injectMembers(MovieFragment instance) {
    // Rejects a null fragment before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoRepository = videoRepositoryProvider.get();
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectVideoRepository(
      MovieFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectAppStorage(
      MovieFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
