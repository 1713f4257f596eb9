/*
 * Produces CoreWeightService by calling WeightModule.provideCoreWeightService with an
 * AuthRetrofitFactory and Gson. The instance method get pulls both from providers; the static
 * proxy takes ready values and is what DaggerWeightComponent calls. A null from the module throws
 * NullPointerException with the message shown.
 */
package com.belvarex.weight.dagger;

import com.google.gson.Gson;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.common.service.CoreWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideCoreWeightServiceFactory implements Factory<CoreWeightService> {
  private WeightModule module;

  private Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  private Provider<Gson> gsonProvider;

  public WeightModule_ProvideCoreWeightServiceFactory(WeightModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CoreWeightService get() {
    // No caching: two get calls mean two module calls and two provider reads each.
    return proxyProvideCoreWeightService(module, retrofitFactoryProvider.get(), gsonProvider.get());
  }

  public static CoreWeightService proxyProvideCoreWeightService(WeightModule instance, AuthRetrofitFactory retrofitFactory, Gson gson) {
    return Preconditions.checkNotNull(instance.provideCoreWeightService(retrofitFactory, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
