/*
 * Fills CategorySelectFragment's videoRepository field from a Provider, calling get() on each
 * injection.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySelectFragment_MembersInjector implements MembersInjector<CategorySelectFragment> {
    private final Provider<VideoRepository> videoRepositoryProvider;

    public CategorySelectFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider fails
        // later, at get().
        assert videoRepositoryProvider != null;
        this.videoRepositoryProvider = videoRepositoryProvider;
    }

    public static MembersInjector<CategorySelectFragment> create(Provider<VideoRepository> videoRepositoryProvider) {
        return new CategorySelectFragment_MembersInjector(videoRepositoryProvider);
    }

    @Override
    public void injectMembers(CategorySelectFragment instance) {
        // A null fragment is rejected before the field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.videoRepository = videoRepositoryProvider.get();
    }

    /**
     * Unlike injectMembers, this has no null check, so a null instance fails at the field write.
     */
    public static void injectVideoRepository(CategorySelectFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
        instance.videoRepository = videoRepositoryProvider.get();
    }
}
