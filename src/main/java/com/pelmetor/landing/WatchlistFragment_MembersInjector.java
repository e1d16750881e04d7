/*
 * Fills the fragment's package-visible VideoRepository and UserRepository fields from their
 * providers. injectMembers sets both fields and calls get() on each injection, so whether
 * instances are shared depends on the providers. Each static helper sets a single field and does
 * not check the instance for null.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistFragment_MembersInjector implements MembersInjector<WatchlistFragment> {
    private final Provider<VideoRepository> videoRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public WatchlistFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails at the first injection.
        assert videoRepositoryProvider != null;
        this.videoRepositoryProvider = videoRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<WatchlistFragment> create(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new WatchlistFragment_MembersInjector(videoRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(WatchlistFragment instance) {
        // A null fragment fails here with a message, before any field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.videoRepository = videoRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectVideoRepository(WatchlistFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
        instance.videoRepository = videoRepositoryProvider.get();
    }

    public static void injectUserRepository(WatchlistFragment instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
