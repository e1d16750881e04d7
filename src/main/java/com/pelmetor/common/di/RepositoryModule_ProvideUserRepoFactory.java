/*
 * Builds UserRepository from an AuthSession, the PelmeTorAPI, AppStorage and Gson, each fetched
 * from its own provider when get() runs. RepositoryModule.provideUserRepo then reorders them for
 * the constructor, putting the API before the session. The factory caches nothing, so each get()
 * produces another repository.
 */
package com.pelmetor.common.di;

import com.google.gson.Gson;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepoFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<PelmeTorAPI> pelmeTorAPIProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvideUserRepoFactory(
      RepositoryModule module,
      Provider<AuthSession> authSessionProvider,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<Gson> gsonProvider) {
    // Nulls are caught here only with assertions on; otherwise they reach get() and fail there.
    assert module != null;
    this.module = module;
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
    assert pelmeTorAPIProvider != null;
    this.pelmeTorAPIProvider = pelmeTorAPIProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {
    // The providers are asked in parameter order, session first and Gson last; a null from the
    // module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideUserRepo(
            authSessionProvider.get(),
            pelmeTorAPIProvider.get(),
            appStorageProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      RepositoryModule module,
      Provider<AuthSession> authSessionProvider,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<Gson> gsonProvider) {
    // Static shortcut that forwards the module and all four providers, unchanged, to the
    // constructor.
    return new RepositoryModule_ProvideUserRepoFactory(
        module, authSessionProvider, pelmeTorAPIProvider, appStorageProvider, gsonProvider);
  }
}
