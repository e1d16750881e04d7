/*
 * Yields an ApiInterceptor on each get() call by fetching the PelmeTorApp from its provider and
 * handing it to ApiModule.provideInterceptor; the factory keeps no instance, so each call runs the
 * module method again.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.api.ApiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideInterceptorFactory implements Factory<ApiInterceptor> {
  private final ApiModule module;

  private final Provider<PelmeTorApp> pelmeTorAppProvider;

  public ApiModule_ProvideInterceptorFactory(
      ApiModule module, Provider<PelmeTorApp> pelmeTorAppProvider) {
    assert module != null;
    this.module = module;
    assert pelmeTorAppProvider != null;
    this.pelmeTorAppProvider = pelmeTorAppProvider;
  }

  @Override
  public ApiInterceptor get() {
    // checkNotNull throws a NullPointerException carrying this message when provideInterceptor
    // returns null, rather than passing null on to the requester.
    return Preconditions.checkNotNull(
        module.provideInterceptor(pelmeTorAppProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiInterceptor> create(
      ApiModule module, Provider<PelmeTorApp> pelmeTorAppProvider) {
    return new ApiModule_ProvideInterceptorFactory(module, pelmeTorAppProvider);
  }
}
