/*
 * Builds the data repositories, each @Singleton and so created once per component and shared;
 * every one takes the PelmeTorAPI, and several also take AppStorage, Gson or other repositories,
 * so UserRepository is needed before AuthRepository and PurchaseRepository can be built.
 */
package com.pelmetor.common.di;

import com.google.gson.Gson;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.FilterRepository;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.session.WatchRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {

  @Provides
  @Singleton
  UserRepository provideUserRepo(
      AuthSession authSession, PelmeTorAPI api, AppStorage storage, Gson gson) {
    // The constructor takes api before authSession, the reverse of this method's parameter order,
    // so any change here must follow UserRepository's own signature.
    return new UserRepository(api, authSession, storage, gson);
  }

  @Provides @Singleton
  AuthRepository provideAuthRepository(AuthSession session, PelmeTorAPI api, UserRepository userRepository) {
    return new AuthRepository(session, api,userRepository);
  }

  @Provides
  @Singleton
  VideoRepository provideVideoRepo(PelmeTorAPI api) {
    return new VideoRepository(api);
  }

  @Provides
  @Singleton
  WatchRepository provideWatchRepo(PelmeTorAPI api) {
    return new WatchRepository(api);
  }

  @Provides
  @Singleton
  FilterRepository provideFilterRepo(PelmeTorAPI api, AppStorage storage) {
    return new FilterRepository(api, storage);
  }

  @Provides
  @Singleton
  PurchaseRepository providePurchaseRepo(
      PelmeTorAPI api,
      UserRepository userRepository,
      VideoRepository videoRepository,
      AppStorage storage,
      Gson gson) {
    // Receives the same singleton UserRepository that AuthRepository gets, so both hold one shared
    // instance.
    return new PurchaseRepository(api, userRepository, videoRepository, storage, gson);
  }
}
