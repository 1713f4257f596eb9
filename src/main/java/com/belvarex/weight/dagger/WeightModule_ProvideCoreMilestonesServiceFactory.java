/*
 * Supplies CoreMilestonesService from WeightModule in two ways: get resolves the retrofit factory
 * and Gson from their providers, and the static proxy takes both values directly, as
 * DaggerWeightComponent does. Both end in the same module call and turn a null result into a
 * NullPointerException.
 */
package com.belvarex.weight.dagger;

import com.google.gson.Gson;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.common.service.CoreMilestonesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideCoreMilestonesServiceFactory implements Factory<CoreMilestonesService> {
  private WeightModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private Provider<Gson> gsonProvider;

  public WeightModule_ProvideCoreMilestonesServiceFactory(WeightModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CoreMilestonesService get() {
    // Both providers are read on every get, so nothing is cached between calls.
    return proxyProvideCoreMilestonesService(module, retrofitFactoryProvider.get(), gsonProvider.get());
  }

  public static CoreMilestonesService proxyProvideCoreMilestonesService(WeightModule instance, AuthRetrofitFactory retrofitFactory, Gson gson) {
    return Preconditions.checkNotNull(instance.provideCoreMilestonesService(retrofitFactory, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
