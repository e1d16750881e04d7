/*
 * Creates the AuthRepository from three inputs pulled from its providers: the AuthSession, the
 * PelmeTorAPI and a UserRepository, passed to RepositoryModule.provideAuthRepository in that
 * order. The factory keeps no instance of its own, so each get() runs the module method again.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<PelmeTorAPI> pelmeTorAPIProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(
      RepositoryModule module,
      Provider<AuthSession> authSessionProvider,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only under -ea; with assertions off, a null provider is stored and
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert authSessionProvider != null;
    this.authSessionProvider = authSessionProvider;
    assert pelmeTorAPIProvider != null;
    this.pelmeTorAPIProvider = pelmeTorAPIProvider;
    assert userRepositoryProvider !=null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right, so the session, then the API, then the user
    // repository are requested; a null repository from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideAuthRepository(
            authSessionProvider.get(), pelmeTorAPIProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRepository> create(
      RepositoryModule module,
      Provider<AuthSession> authSessionProvider,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(
        module, authSessionProvider, pelmeTorAPIProvider, userRepositoryProvider);
  }
}
