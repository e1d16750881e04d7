/*
 * Fills the five dependency fields of a WatchFragment from Dagger providers. The constructor or
 * create() keeps one Provider per field. injectMembers then calls get() on each in turn and writes
 * the result straight into the fragment, so those fields must be reachable from this package. The
 * static inject* methods set a single field from a given provider without needing an injector
 * instance.
 */
package com.pelmetor.util;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.session.WatchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchFragment_MembersInjector implements MembersInjector<WatchFragment> {
  private final Provider<FilterRepository> filterRepoProvider;

  private final Provider<WatchRepository> watchRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<VideoRepository> videoRepoProvider;

  public WatchFragment_MembersInjector(
      Provider<FilterRepository> filterRepoProvider,
      Provider<WatchRepository> watchRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<VideoRepository> videoRepoProvider) {
    // assert only checks when JVM assertions are enabled; otherwise a null provider is stored as
    // is and throws later, when injectMembers calls get() on it.
    assert filterRepoProvider != null;
    this.filterRepoProvider = filterRepoProvider;
    assert watchRepoProvider != null;
    this.watchRepoProvider = watchRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert videoRepoProvider != null;
    this.videoRepoProvider = videoRepoProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<WatchFragment> create(
      Provider<FilterRepository> filterRepoProvider,
      Provider<WatchRepository> watchRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<VideoRepository> videoRepoProvider) {
    return new WatchFragment_MembersInjector(
        filterRepoProvider, watchRepoProvider, userRepoProvider, appStorageProvider, videoRepoProvider);
  }

  @Override
  public void injectMembers(WatchFragment instance) {
    // Checked up front because Java evaluates the right side of a field assignment before it tests
    // the target for null. Without this check, filterRepoProvider.get() would already have run
    // before the NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection. If one get() throws, the fields assigned before
    // it keep their new values and the later ones are left unchanged.
    instance.filterRepo = filterRepoProvider.get();
    instance.watchRepo = watchRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.appStorage = appStorageProvider.get();
    instance.videoRepo = videoRepoProvider.get();
  }

  /**
   * Sets only filterRepo, with no null check on instance; the other static setters below follow
   * the same pattern for their own field.
   */
  public static void injectFilterRepo(
      WatchFragment instance, Provider<FilterRepository> filterRepoProvider) {
    instance.filterRepo = filterRepoProvider.get();
  }

  public static void injectWatchRepo(
      WatchFragment instance, Provider<WatchRepository> watchRepoProvider) {
    instance.watchRepo = watchRepoProvider.get();
  }

  public static void injectUserRepo(
      WatchFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectAppStorage(
      WatchFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectVideoRepo(
      WatchFragment instance, Provider<VideoRepository> videoRepoProvider) {
    instance.videoRepo = videoRepoProvider.get();
  }
}
