/*
 * Creates AppStorage by first obtaining a FilterStorage from filterStorageProvider and passing it
 * to AppModule.provideStorage, so the storage is wired to whatever filter storage that provider
 * yields.
 */
package com.pelmetor.common.di;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.FilterStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStorageFactory implements Factory<AppStorage> {
  private final AppModule module;

  private final Provider<FilterStorage> filterStorageProvider;

  public AppModule_ProvideStorageFactory(
      AppModule module, Provider<FilterStorage> filterStorageProvider) {
    assert module != null;
    this.module = module;
    assert filterStorageProvider != null;
    this.filterStorageProvider = filterStorageProvider;
  }

  @Override
  public AppStorage get() {
    // filterStorageProvider.get() runs before provideStorage, because Java evaluates arguments
    // first; a null return then throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideStorage(filterStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStorage> create(
      AppModule module, Provider<FilterStorage> filterStorageProvider) {
    return new AppModule_ProvideStorageFactory(module, filterStorageProvider);
  }
}
