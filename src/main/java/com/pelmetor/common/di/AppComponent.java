/*
 * Declares the graph's entry points: getters for the network stack (API, Retrofit, OkHttpClient,
 * Gson), the auth session and two repositories, plus void inject methods for three kinds of
 * existing objects.
 */
package com.pelmetor.common.di;

import com.google.gson.Gson;
import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.api.ApiInterceptor;
import com.pelmetor.common.api.PelmeTorAPI;
import com.pelmetor.common.iap.IapHelperFragment;
import com.pelmetor.common.session.AuthRepository;
import com.pelmetor.common.session.AuthSession;
import com.pelmetor.common.session.WatchRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface AppComponent {

  PelmeTorAPI getPelmeTorAPI();

  Retrofit getRetrofit();

  OkHttpClient getOkHttpClient();

  AuthSession getAuthSession();

  AuthRepository getAuthRepository();

  WatchRepository getWatchRepo();

  Gson getGson();

  /**
   * Takes an already-built instance and returns nothing, so it fills that object's fields rather
   * than creating one.
   */
  void inject(PelmeTorApp pelmeTorApp);

  void inject(IapHelperFragment fragment);

  void inject(ApiInterceptor interceptor);
}
