/*
 * Dagger members injector that fills ShowLandingFragment's two @Inject fields, videoRepo and
 * appStorage, from the providers given at construction. injectMembers pulls a value from each
 * provider on every call and rejects a null fragment with NullPointerException. The static methods
 * each set a single field. The constructor's asserts reject null providers only when Java
 * assertions are enabled.
 */
package com.pelmetor.show_details;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowLandingFragment_MembersInjector implements MembersInjector<ShowLandingFragment> {
  private final Provider<VideoRepository> videoRepoProvider;
  private final Provider<AppStorage> appStorageProvider;

  public ShowLandingFragment_MembersInjector(Provider<VideoRepository> videoRepoProvider, Provider<AppStorage> appStorageProvider) {  
    assert videoRepoProvider != null;
    this.videoRepoProvider = videoRepoProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
  }

  public static MembersInjector<ShowLandingFragment> create(Provider<VideoRepository> videoRepoProvider, Provider<AppStorage> appStorageProvider) {  
      return new ShowLandingFragment_MembersInjector(videoRepoProvider, appStorageProvider);
  }

  @Override
  public void injectMembers(ShowLandingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.videoRepo = videoRepoProvider.get();
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectVideoRepo(ShowLandingFragment instance, Provider<VideoRepository> videoRepoProvider) {
    instance.videoRepo = videoRepoProvider.get();
  }

  public static void injectAppStorage(ShowLandingFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }
}
