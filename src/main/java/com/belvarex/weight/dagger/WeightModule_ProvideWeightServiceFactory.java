/*
 * Supplies the CmxWeightService for injection by passing a Retrofit factory and a Gson instance to
 * the module's provideWeightService method. Both are resolved from their providers on each get()
 * call. A null return from the module is rejected with a NullPointerException instead of being
 * passed on.
 */
package com.belvarex.weight.dagger;

import com.google.gson.Gson;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.common.service.CmxWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideWeightServiceFactory implements Factory<CmxWeightService> {
  private WeightModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private Provider<Gson> gsonProvider;

  public WeightModule_ProvideWeightServiceFactory(WeightModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CmxWeightService get() {
    return proxyProvideWeightService(module, retrofitFactoryProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point for callers that already hold the dependencies; it applies the same null
   * check as get().
   */
  public static CmxWeightService proxyProvideWeightService(WeightModule instance, AuthRetrofitFactory retrofitFactory, Gson gson) {
    return Preconditions.checkNotNull(instance.provideWeightService(retrofitFactory, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
