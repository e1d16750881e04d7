/*
 * Sets the show fragment's video repository field from its provider. injectMembers reads the
 * provider on each call and throws NullPointerException for a null fragment, and the static method
 * sets the field directly.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowsFragment_MembersInjector implements MembersInjector<ShowsFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public ShowsFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider) {  
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  public static MembersInjector<ShowsFragment> create(Provider<VideoRepository> videoRepositoryProvider) {  
      return new ShowsFragment_MembersInjector(videoRepositoryProvider);
  }

  @Override
  public void injectMembers(ShowsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read at injection time, not when this injector is built.
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectVideoRepository(ShowsFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }
}
