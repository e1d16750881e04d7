/*
 * Sets the four @Inject fields of a MainMovieDetailsFragment (user and video repositories, app
 * storage and the filter presenter) from Providers held since construction. injectMembers first
 * rejects a null instance and then fills all four fields. The static inject methods each set one
 * field from a provider passed in, without that check. create does nothing but call the
 * constructor.
 */
package com.pelmetor.movie_details.fragments;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMovieDetailsFragment_MembersInjector
    implements MembersInjector<MainMovieDetailsFragment> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<VideoRepository> videoRepositoryProvider;
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<WorksContract.FilterPresenter> mPresenterProvider;

  public MainMovieDetailsFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<WorksContract.FilterPresenter> mPresenterProvider) {
    // These asserts check for null providers only when assertions are enabled; otherwise a null is
    // stored and fails at the first get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainMovieDetailsFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<WorksContract.FilterPresenter> mPresenterProvider) {
    return new MainMovieDetailsFragment_MembersInjector(
        userRepositoryProvider, videoRepositoryProvider, appStorageProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainMovieDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so whether fragments share an instance depends on
    // that provider's scope; the four assignments do not depend on each other.
    instance.userRepository = userRepositoryProvider.get();
    instance.videoRepository = videoRepositoryProvider.get();
    instance.appStorage = appStorageProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * The static helpers skip the null check on instance, so a null fragment fails on the field
   * write.
   */
  public static void injectUserRepository(
      MainMovieDetailsFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectVideoRepository(
      MainMovieDetailsFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectAppStorage(
      MainMovieDetailsFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  /**
   * Sets only mPresenter, which the fragment later unbinds in onDestroyView, so it must be set
   * before the view is torn down.
   */
  public static void injectMPresenter(
      MainMovieDetailsFragment instance, Provider<WorksContract.FilterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
