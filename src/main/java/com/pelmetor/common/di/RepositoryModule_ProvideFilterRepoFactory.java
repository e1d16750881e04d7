/*
 * Supplies FilterRepository by fetching the PelmeTorAPI and AppStorage from its providers and
 * passing them, in that order, to RepositoryModule.provideFilterRepo; it holds only the module and
 * the two providers, never a built repository.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFilterRepoFactory implements Factory<FilterRepository> {
  private final RepositoryModule module;

  private final Provider<PelmeTorAPI> pelmeTorAPIProvider;

  private final Provider<AppStorage> appStorageProvider;

  public RepositoryModule_ProvideFilterRepoFactory(
      RepositoryModule module,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<AppStorage> appStorageProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert pelmeTorAPIProvider != null;
    this.pelmeTorAPIProvider = pelmeTorAPIProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public FilterRepository get() {
    // A new FilterRepository is built on every call, since this method does no caching; a null
    // result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFilterRepo(pelmeTorAPIProvider.get(), appStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterRepository> create(
      RepositoryModule module,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<AppStorage> appStorageProvider) {
    return new RepositoryModule_ProvideFilterRepoFactory(
        module, pelmeTorAPIProvider, appStorageProvider);
  }
}
