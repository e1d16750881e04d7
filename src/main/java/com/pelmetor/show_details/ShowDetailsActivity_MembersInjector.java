/*
 * Fills ShowDetailsActivity's two injected repository fields from their providers, writing the
 * package-visible fields directly.
 */
package com.pelmetor.show_details;

import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowDetailsActivity_MembersInjector implements MembersInjector<ShowDetailsActivity> {
  private final Provider<VideoRepository> videoRepoProvider;
  private final Provider<UserRepository> userRepoProvider;

  public ShowDetailsActivity_MembersInjector(
      Provider<VideoRepository> videoRepoProvider, Provider<UserRepository> userRepoProvider) {
    // These checks run only when assertions are enabled.
    assert videoRepoProvider != null;
    this.videoRepoProvider = videoRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<ShowDetailsActivity> create(
      Provider<VideoRepository> videoRepoProvider, Provider<UserRepository> userRepoProvider) {
    return new ShowDetailsActivity_MembersInjector(videoRepoProvider, userRepoProvider);
  }

  /**
   * Each call asks the providers again, so repeated injection may give new instances depending on
   * the provider's scope.
   */
  @Override
  public void injectMembers(ShowDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoRepo = videoRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
  }

  /**
   * Sets just one field, for callers that inject fields separately.
   */
  public static void injectVideoRepo(
      ShowDetailsActivity instance, Provider<VideoRepository> videoRepoProvider) {
    instance.videoRepo = videoRepoProvider.get();
  }

  public static void injectUserRepo(
      ShowDetailsActivity instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }
}
