/*
 * Makes a FilterPresenter for each get() call: it asks filterRepositoryProvider and then
 * filterStorageProvider for their objects, passes them in that order to
 * PresenterModule.provideFilterPresenter, and throws if the result is null.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.contracts.filter.FilterPresenter;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.FilterStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFilterPresenterFactory implements Factory<FilterPresenter> {
  private final PresenterModule module;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FilterStorage> filterStorageProvider;

  /**
   * Takes providers rather than the objects, so nothing is resolved until get() runs; the assert
   * checks apply only when the JVM has assertions turned on.
   */
  public PresenterModule_ProvideFilterPresenterFactory(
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
  public FilterPresenter get() {
    // Both providers are queried on every call, and since the module method is unscoped, each call
    // still yields a new presenter.
    return Preconditions.checkNotNull(
        module.provideFilterPresenter(filterRepositoryProvider.get(), filterStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterPresenter> create(
      PresenterModule module,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterStorage> filterStorageProvider) {
    return new PresenterModule_ProvideFilterPresenterFactory(module, filterRepositoryProvider, filterStorageProvider);
  }
}
