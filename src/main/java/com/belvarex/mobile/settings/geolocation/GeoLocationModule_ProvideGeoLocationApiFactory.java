/*
 * Supplies a GeoLocationApi by handing the module's provideGeoLocationApi a RetrofitFactory drawn
 * from a provider. get() resolves that provider on every call and goes through the static
 * provideGeoLocationApi, so the instance path and direct static callers share the same null check.
 */
package com.belvarex.mobile.settings.geolocation;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.mobile.settings.geolocation.network.GeoLocationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoLocationModule_ProvideGeoLocationApiFactory implements Factory<GeoLocationApi> {
  private final GeoLocationModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public GeoLocationModule_ProvideGeoLocationApiFactory(GeoLocationModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public GeoLocationApi get() {
    return provideGeoLocationApi(module, retrofitFactoryProvider.get());
  }

  public static GeoLocationModule_ProvideGeoLocationApiFactory create(GeoLocationModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new GeoLocationModule_ProvideGeoLocationApiFactory(module, retrofitFactoryProvider);
  }

  public static GeoLocationApi provideGeoLocationApi(GeoLocationModule instance,
      RetrofitFactory retrofitFactory) {
    // Throws NullPointerException if the module method returns null, so a null never reaches the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideGeoLocationApi(retrofitFactory));
  }
}
