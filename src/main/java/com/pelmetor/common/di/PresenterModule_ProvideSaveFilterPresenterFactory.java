/*
 * Produces a SaveFilterPresenter on demand by resolving a FilterRepository and a FilterStorage
 * from its two providers and handing them to PresenterModule.provideSaveFilterPresenter; it stores
 * only the module and providers, never a presenter.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.contracts.filter.SaveFilterPresenter;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSaveFilterPresenterFactory implements Factory<SaveFilterPresenter> {
  private final PresenterModule module;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FilterStorage> filterStorageProvider;

  /**
   * Null module or providers are caught here only with assertions enabled; otherwise the first
   * get() fails with a NullPointerException.
   */
  public PresenterModule_ProvideSaveFilterPresenterFactory(
        PresenterModule module,
        Provider<FilterRepository> filterRepositoryProvider,
        Provider<FilterStorage> filterStorageProvider) {
    assert module != null;
    this.module = module;
    assert filterRepositoryProvider != null;
    this.filterRepositoryProvider = filterRepositoryProvider;
        assert filterStorageProvider != null;
        this.filterStorageProvider = filterStorageProvider;
  }

  @Override
  public SaveFilterPresenter get() {
    // Java evaluates the arguments left to right, so the repository is resolved before the
    // storage; a null presenter makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSaveFilterPresenter(filterRepositoryProvider.get(), filterStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveFilterPresenter> create(
      PresenterModule module,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterStorage> filterStorageProvider) {
    return new PresenterModule_ProvideSaveFilterPresenterFactory(module, filterRepositoryProvider, filterStorageProvider);
  }
}
