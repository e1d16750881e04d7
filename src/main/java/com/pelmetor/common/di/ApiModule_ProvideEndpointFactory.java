package com.pelmetor.common.di;

import okhttp3.HttpUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideEndpointFactory implements Factory<HttpUrl> {
  private final ApiModule module;

  public ApiModule_ProvideEndpointFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(
        module.provideEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(ApiModule module) {
    return new ApiModule_ProvideEndpointFactory(module);
  }
}
