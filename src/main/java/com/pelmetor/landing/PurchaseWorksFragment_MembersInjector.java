/*
 * Sets the fragment's video and user repository fields from their two providers. injectMembers
 * reads a value from each provider every time it is called, and it throws NullPointerException for
 * a null fragment. The static inject methods each set one field. The constructor's null checks run
 * only when Java assertions are enabled.
 */
package com.pelmetor.landing;

import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseWorksFragment_MembersInjector implements MembersInjector<PurchaseWorksFragment> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PurchaseWorksFragment_MembersInjector(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PurchaseWorksFragment> create(Provider<VideoRepository> videoRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {  
      return new PurchaseWorksFragment_MembersInjector(videoRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(PurchaseWorksFragment instance) {  
    // Fails at once on a null fragment instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the provider's own scope decides whether
    // instances are shared.
    instance.videoRepository = videoRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectVideoRepository(PurchaseWorksFragment instance, Provider<VideoRepository> videoRepositoryProvider) {
    instance.videoRepository = videoRepositoryProvider.get();
  }

  public static void injectUserRepository(PurchaseWorksFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
