package com.pelmetor.common.di;

import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.WatchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the WatchRepository from the module, passing a PelmeTorAPI taken from its provider on
 * each get(). A null from provideWatchRepo throws here instead of reaching callers.
 */
public final class RepositoryModule_ProvideWatchRepoFactory implements Factory<WatchRepository> {
  private final RepositoryModule module;

  private final Provider<PelmeTorAPI> pelmeTorAPIProvider;

  public RepositoryModule_ProvideWatchRepoFactory(
      RepositoryModule module, Provider<PelmeTorAPI> pelmeTorAPIProvider) {
    assert module != null;
    this.module = module;
    assert pelmeTorAPIProvider != null;
    this.pelmeTorAPIProvider = pelmeTorAPIProvider;
  }

  @Override
  public WatchRepository get() {
    // No caching here; any scoping comes from how this factory is wrapped.
    return Preconditions.checkNotNull(
        module.provideWatchRepo(pelmeTorAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchRepository> create(
      RepositoryModule module, Provider<PelmeTorAPI> pelmeTorAPIProvider) {
    return new RepositoryModule_ProvideWatchRepoFactory(module, pelmeTorAPIProvider);
  }
}
