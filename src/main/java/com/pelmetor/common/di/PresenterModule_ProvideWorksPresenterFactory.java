/*
 * Supplies the WorksContract.FilterPresenter: get() fetches AppStorage and FilterRepository from
 * its providers, in that order, and feeds them to PresenterModule.provideWorksPresenter, which
 * builds a WorksFilterPresenter.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideWorksPresenterFactory
    implements Factory<WorksContract.FilterPresenter> {
  private final PresenterModule module;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<FilterRepository> filterRepoProvider;

  public PresenterModule_ProvideWorksPresenterFactory(
      PresenterModule module,
      Provider<AppStorage> appStorageProvider,
      Provider<FilterRepository> filterRepoProvider) {
    assert module != null;
    this.module = module;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert filterRepoProvider != null;
    this.filterRepoProvider = filterRepoProvider;
  }

  @Override
  public WorksContract.FilterPresenter get() {
    // No caching happens here, so every get() calls the module method and returns a new presenter,
    // though the storage and repository it receives are whatever the providers hand back.
    return Preconditions.checkNotNull(
        module.provideWorksPresenter(appStorageProvider.get(), filterRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorksContract.FilterPresenter> create(
      PresenterModule module,
      Provider<AppStorage> appStorageProvider,
      Provider<FilterRepository> filterRepoProvider) {
    // Static entry point that only forwards to the constructor and adds no checks of its own.
    return new PresenterModule_ProvideWorksPresenterFactory(
        module, appStorageProvider, filterRepoProvider);
  }
}
