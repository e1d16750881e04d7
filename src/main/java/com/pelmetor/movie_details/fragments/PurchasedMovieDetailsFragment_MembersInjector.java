/*
 * Dagger member injector that sets the userRepository field of a PurchasedMovieDetailsFragment
 * from a provider. Each injection asks the provider again, so whether fragments share one
 * repository depends on how the provider is scoped.
 */
package com.pelmetor.movie_details.fragments;

import com.pelmetor.common.session.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasedMovieDetailsFragment_MembersInjector implements MembersInjector<PurchasedMovieDetailsFragment> {
    private final Provider<UserRepository> userRepositoryProvider;

    public PurchasedMovieDetailsFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<PurchasedMovieDetailsFragment> create(Provider<UserRepository> userRepositoryProvider) {
        return new PurchasedMovieDetailsFragment_MembersInjector(userRepositoryProvider);
    }

    @Override
    public void injectMembers(PurchasedMovieDetailsFragment instance) {
        // A null target fails with an explicit NullPointerException rather than at the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.userRepository = this.userRepositoryProvider.get();
        }
    }

    public static void injectUserRepository(PurchasedMovieDetailsFragment instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
