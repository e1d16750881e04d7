/*
 * Each get() call asks retrofitProvider for a Retrofit and runs ApiModule.provideAPI again, since
 * the factory keeps no result of its own; a null return from the module becomes a
 * NullPointerException instead of reaching the caller.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.api.PelmeTorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PelmeTorAPI by handing the Retrofit from retrofitProvider to ApiModule.provideAPI.
 */
public final class ApiModule_ProvideAPIFactory implements Factory<PelmeTorAPI> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAPIFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // Plain asserts run only when the JVM enables assertions, so otherwise a null provider is
    // stored here and fails later inside get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PelmeTorAPI get() {
    return Preconditions.checkNotNull(
        module.provideAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PelmeTorAPI> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAPIFactory(module, retrofitProvider);
  }
}
