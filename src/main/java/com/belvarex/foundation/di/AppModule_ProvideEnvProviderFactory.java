/*
 * Supplies the Env.Provider from AppModule.provideEnvProvider, which needs no other dependency.
 * This is the type that AppModule_ProvideEnvFactory.provideEnv takes to build an Env.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.Env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEnvProviderFactory implements Factory<Env.Provider> {
  private final AppModule module;

  public AppModule_ProvideEnvProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Env.Provider get() {
    return provideEnvProvider(module);
  }

  public static AppModule_ProvideEnvProviderFactory create(AppModule module) {
    return new AppModule_ProvideEnvProviderFactory(module);
  }

  public static Env.Provider provideEnvProvider(AppModule instance) {
    // A null provider fails with NullPointerException here instead of surfacing later inside
    // provideEnv.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvProvider());
  }
}
