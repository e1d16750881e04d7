/*
 * Dagger members injector for CreateAccountFragment, assigning its authRepository and authSession
 * fields from providers. injectMembers sets both fields, and the static helpers each set one field
 * from a given provider.
 */
package com.pelmetor.auth.signup;

import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector
		implements MembersInjector<CreateAccountFragment> {
	private final Provider<AuthRepository> authRepositoryProvider;
	private final Provider<AuthSession> authSessionProvider;

	public CreateAccountFragment_MembersInjector(
			Provider<AuthRepository> authRepositoryProvider,
			Provider<AuthSession> authSessionProvider) {
		// These null checks run only when Java assertions are enabled.
		assert authRepositoryProvider != null;
		this.authRepositoryProvider = authRepositoryProvider;
		assert authSessionProvider != null;
		this.authSessionProvider = authSessionProvider;
	}

	public static MembersInjector<CreateAccountFragment> create(
			Provider<AuthRepository> authRepositoryProvider,
			Provider<AuthSession> authSessionProvider) {
		return new CreateAccountFragment_MembersInjector(
				authRepositoryProvider, authSessionProvider);
	}

	@Override
	public void injectMembers(CreateAccountFragment instance) {
		// Each injection calls get() on both providers; whether that yields a shared or a new
		// instance depends on how each provider is scoped.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.authRepository = authRepositoryProvider.get();
		instance.authSession = authSessionProvider.get();
	}

	public static void injectAuthRepository(CreateAccountFragment instance,
			Provider<AuthRepository> authRepositoryProvider) {
		instance.authRepository = authRepositoryProvider.get();
	}

	public static void injectAuthSession(CreateAccountFragment instance,
			Provider<AuthSession> authSessionProvider) {
		instance.authSession = authSessionProvider.get();
	}
}
