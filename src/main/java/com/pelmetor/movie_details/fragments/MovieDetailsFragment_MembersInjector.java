/*
 * Sets MovieDetailsFragment's videoRepository from a Provider, calling get() once for each
 * fragment it injects.
 */
package com.pelmetor.movie_details.fragments;

import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailsFragment_MembersInjector
    implements MembersInjector<MovieDetailsFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public MovieDetailsFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider) {
    // This check runs only when JVM assertions are enabled.
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  public static MembersInjector<MovieDetailsFragment> create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new MovieDetailsFragment_MembersInjector(videoRepositoryProvider);
  }

  @Override
  public void injectMembers(MovieDetailsFragment instance) {
    // A null target is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoRepository = videoRepositoryProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on the instance.
   */
  public static void injectVideoRepository(
      MovieDetailsFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }
}
