/*
 * Supplies the activity's WatchRepository by taking it from a Dagger provider and assigning the
 * package-visible mWatchRepo field, through an injector instance or the static injectMWatchRepo.
 */
package com.pelmetor.playback;

import com.pelmetor.common.session.WatchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackOverlayActivity_MembersInjector implements MembersInjector<PlaybackOverlayActivity> {
  private final Provider<WatchRepository> mWatchRepoProvider;

  public PlaybackOverlayActivity_MembersInjector(Provider<WatchRepository> mWatchRepoProvider) {  
    assert mWatchRepoProvider != null;
    this.mWatchRepoProvider = mWatchRepoProvider;
  }

  public static MembersInjector<PlaybackOverlayActivity> create(
      Provider<WatchRepository> mWatchRepoProvider) {  
    return new PlaybackOverlayActivity_MembersInjector(mWatchRepoProvider);
  }

  @Override
  public void injectMembers(PlaybackOverlayActivity instance) {  
    // A null instance fails with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether it returns a shared instance depends on the
    // provider's scope.
    instance.mWatchRepo = mWatchRepoProvider.get();
  }

  public static void injectMWatchRepo(
      PlaybackOverlayActivity instance, Provider<WatchRepository> mWatchRepoProvider) {  
    instance.mWatchRepo = mWatchRepoProvider.get();
  }
}
