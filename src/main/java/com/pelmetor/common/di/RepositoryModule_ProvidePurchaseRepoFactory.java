/*
 * Assembles PurchaseRepository from five inputs: the PelmeTorAPI, a UserRepository, a
 * VideoRepository, AppStorage and Gson. get() pulls each from its provider, passes them to
 * RepositoryModule.providePurchaseRepo in that order, and rejects a null result. The factory
 * stores only providers, so nothing is resolved until get() is called, and each call runs the
 * module method again.
 */
package com.pelmetor.common.di;

import com.google.gson.Gson;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePurchaseRepoFactory implements Factory<PurchaseRepository> {
  private final RepositoryModule module;

  private final Provider<PelmeTorAPI> pelmeTorAPIProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvidePurchaseRepoFactory(
      RepositoryModule module,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<Gson> gsonProvider) {
    // Each assert guards one constructor argument, but only when the JVM runs with assertions
    // enabled; otherwise a null provider is kept and fails on first use in get().
    assert module != null;
    this.module = module;
    assert pelmeTorAPIProvider != null;
    this.pelmeTorAPIProvider = pelmeTorAPIProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert videoRepositoryProvider != null;
    this.videoRepositoryProvider = videoRepositoryProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PurchaseRepository get() {
    // Provider calls run in argument order, API first and Gson last, so the UserRepository and
    // VideoRepository are obtained before the storage and Gson; if providePurchaseRepo returns
    // null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePurchaseRepo(
            pelmeTorAPIProvider.get(),
            userRepositoryProvider.get(),
            videoRepositoryProvider.get(),
            appStorageProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseRepository> create(
      RepositoryModule module,
      Provider<PelmeTorAPI> pelmeTorAPIProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryModule_ProvidePurchaseRepoFactory(
        module,
        pelmeTorAPIProvider,
        userRepositoryProvider,
        videoRepositoryProvider,
        appStorageProvider,
        gsonProvider);
  }
}
