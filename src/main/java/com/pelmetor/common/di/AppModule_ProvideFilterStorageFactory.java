/*
 * Wraps AppModule.provideFilterStorage, which needs no inputs, so get() simply calls it and
 * rejects a null result; each call returns a new FilterStorage.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.session.FilterStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFilterStorageFactory implements Factory<FilterStorage> {
  private final AppModule module;

  public AppModule_ProvideFilterStorageFactory(AppModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FilterStorage get() {
    return Preconditions.checkNotNull(
        module.provideFilterStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterStorage> create(AppModule module) {
    return new AppModule_ProvideFilterStorageFactory(module);
  }
}
