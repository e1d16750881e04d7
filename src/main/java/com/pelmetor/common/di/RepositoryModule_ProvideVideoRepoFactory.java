package com.pelmetor.common.di;

import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the VideoRepository from the module, passing a PelmeTorAPI taken from its provider on
 * each get(). A null from provideVideoRepo throws here instead of reaching callers.
 */
public final class RepositoryModule_ProvideVideoRepoFactory implements Factory<VideoRepository> {
  private final RepositoryModule module;

  private final Provider<PelmeTorAPI> pelmeTorAPIProvider;

  public RepositoryModule_ProvideVideoRepoFactory(
      RepositoryModule module, Provider<PelmeTorAPI> pelmeTorAPIProvider) {
    assert module != null;
    this.module = module;
    assert pelmeTorAPIProvider != null;
    this.pelmeTorAPIProvider = pelmeTorAPIProvider;
  }

  @Override
  public VideoRepository get() {
    // No caching here; any scoping comes from how this factory is wrapped.
    return Preconditions.checkNotNull(
        module.provideVideoRepo(pelmeTorAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoRepository> create(
      RepositoryModule module, Provider<PelmeTorAPI> pelmeTorAPIProvider) {
    return new RepositoryModule_ProvideVideoRepoFactory(module, pelmeTorAPIProvider);
  }
}
