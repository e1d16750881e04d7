/*
 * Fills SearchFragment's two injected repository fields from providers. injectMembers rejects a
 * null target and asks each provider for a value on every call. The static helpers set one field
 * each from the provider passed in.
 */
package com.pelmetor.search;

import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<VideoRepository> videoRepoProvider;
  private final Provider<UserRepository> userRepoProvider;

  public SearchFragment_MembersInjector(Provider<VideoRepository> videoRepoProvider,
      Provider<UserRepository> userRepoProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later when injectMembers calls get.
    assert videoRepoProvider != null;
    this.videoRepoProvider = videoRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<VideoRepository> videoRepoProvider, Provider<UserRepository> userRepoProvider) {
    return new SearchFragment_MembersInjector(videoRepoProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call gets the same repository instance depends on the provider's scope.
    instance.videoRepo = videoRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectVideoRepo(
      SearchFragment instance, Provider<VideoRepository> videoRepoProvider) {
    instance.videoRepo = videoRepoProvider.get();
  }

  public static void injectUserRepo(
      SearchFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
