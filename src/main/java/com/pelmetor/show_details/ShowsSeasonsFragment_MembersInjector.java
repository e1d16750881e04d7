/*
 * Fills the four @Inject fields of ShowsSeasonsFragment from providers, calling each provider's
 * get once per injection. The fragment's onCreate triggers this through the app component. The
 * static inject methods each set a single field from its provider, for injecting one field at a
 * time.
 */
package com.pelmetor.show_details;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowsSeasonsFragment_MembersInjector
    implements MembersInjector<ShowsSeasonsFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorksContract.FilterPresenter> mPresenterProvider;

  private final Provider<AppStorage> appStorageProvider;

  public ShowsSeasonsFragment_MembersInjector(
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorksContract.FilterPresenter> mPresenterProvider,
      Provider<AppStorage> appStorageProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails only
    // when its get is called.
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<ShowsSeasonsFragment> create(
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorksContract.FilterPresenter> mPresenterProvider,
      Provider<AppStorage> appStorageProvider) {
    return new ShowsSeasonsFragment_MembersInjector(
        videoRepositoryProvider, userRepositoryProvider, mPresenterProvider, appStorageProvider);
  }

  @Override
  public void injectMembers(ShowsSeasonsFragment instance) {
    // A null fragment fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever instance its provider returns, and no assignment depends on
    // another.
    instance.videoRepository = videoRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectVideoRepository(
      ShowsSeasonsFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectUserRepository(
      ShowsSeasonsFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectMPresenter(
      ShowsSeasonsFragment instance, Provider<WorksContract.FilterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectAppStorage(
      ShowsSeasonsFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
