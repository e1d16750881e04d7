/*
 * Sets the videoRepository field of a LandingMainActivity from a Dagger provider. injectMembers
 * throws NullPointerException for a null activity, and otherwise takes one value from the provider
 * on each call. The static injectVideoRepository makes the same assignment without that check, so
 * a null instance fails on the field access instead.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingMainActivity_MembersInjector implements MembersInjector<LandingMainActivity> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public LandingMainActivity_MembersInjector(Provider<VideoRepository> videoRepositoryProvider) {
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  public static MembersInjector<LandingMainActivity> create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new LandingMainActivity_MembersInjector(videoRepositoryProvider);
  }

  @Override
  public void injectMembers(LandingMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectVideoRepository(
      LandingMainActivity instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }
}
