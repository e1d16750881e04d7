package com.pelmetor.common.di;

import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.api.ApiInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<PelmeTorApp> pelmeTorAppProvider;

  private final Provider<ApiInterceptor> interceptorProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module,
      Provider<PelmeTorApp> pelmeTorAppProvider, Provider<ApiInterceptor> interceptorProvider) {
    assert module != null;
    this.module = module;
    assert pelmeTorAppProvider != null;
    this.pelmeTorAppProvider = pelmeTorAppProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(pelmeTorAppProvider.get(), interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module,
      Provider<PelmeTorApp> pelmeTorAppProvider, Provider<ApiInterceptor> interceptorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, pelmeTorAppProvider, interceptorProvider);
  }
}
