/*
 * Dagger members injector that fills the three @Inject fields of ContinueWatchingFragment from
 * providers. The constructor stores one provider per field, and create is a static factory for it.
 * Each injectMembers call asks every provider for a value and assigns it to the fragment, so
 * whether instances are shared depends on the provider's binding. The static inject methods set
 * one field each, with a caller-supplied provider and no injector instance.
 */
package com.pelmetor.landing;

import com.pelmetor.common.contracts.WorksContract;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinueWatchingFragment_MembersInjector implements MembersInjector<ContinueWatchingFragment> {
    private final Provider<VideoRepository> videoRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<WorksContract.FilterPresenter> mPresenterProvider;

    public ContinueWatchingFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
        Provider<WorksContract.FilterPresenter> mPresenterProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, in injectMembers.
        assert videoRepositoryProvider != null;
        this.videoRepositoryProvider = videoRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ContinueWatchingFragment> create(Provider<VideoRepository> videoRepositoryProvider,
        Provider<UserRepository> userRepositoryProvider, Provider<WorksContract.FilterPresenter> mPresenterProvider) {
        return new ContinueWatchingFragment_MembersInjector(videoRepositoryProvider, userRepositoryProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(ContinueWatchingFragment instance) {
        // Null targets are rejected explicitly with a NullPointerException instead of failing on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are filled in this order; a provider that throws leaves any later fields
            // unset.
            instance.videoRepository = this.videoRepositoryProvider.get();
            instance.userRepository = this.userRepositoryProvider.get();
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    /**
     * Static helper that sets a single field from the given provider without building an injector.
     */
    public static void injectVideoRepository(ContinueWatchingFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
        instance.videoRepository = videoRepositoryProvider.get();
    }

    public static void injectUserRepository(ContinueWatchingFragment instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectMPresenter(ContinueWatchingFragment instance, Provider<WorksContract.FilterPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
