/*
 * Fills CategoriesFragment's repository, storage and presenter fields from Dagger providers.
 * injectMembers calls each provider once and assigns all three fields, while the static inject
 * methods each set a single field. The constructor's null checks are assert statements, so they
 * run only when assertions are enabled.
 */
package com.pelmetor.categories;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<WorksContract.FilterPresenter> presenterProvider;

  public CategoriesFragment_MembersInjector(
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<WorksContract.FilterPresenter> presenterProvider) {
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<WorksContract.FilterPresenter> presenterProvider) {
    return new CategoriesFragment_MembersInjector(
        videoRepositoryProvider, appStorageProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // A null target fails at once with a descriptive message instead of at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider.get() may return a new or a shared instance, depending on how the binding is
    // scoped.
    instance.videoRepository = videoRepositoryProvider.get();
    instance.appStorage = appStorageProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectVideoRepository(
      CategoriesFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectAppStorage(
      CategoriesFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectPresenter(
      CategoriesFragment instance, Provider<WorksContract.FilterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
