package com.pelmetor.common.di;

import com.pelmetor.common.PelmeTorApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppFactory implements Factory<PelmeTorApp> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PelmeTorApp get() {
    return Preconditions.checkNotNull(
        module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PelmeTorApp> create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }
}
