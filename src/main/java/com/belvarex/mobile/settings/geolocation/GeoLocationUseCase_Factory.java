/*
 * Builds a GeoLocationUseCase around a GeoLocationApi taken from a provider. Each get() resolves
 * the provider again and constructs a new use case through newInstance. Nothing is cached here, so
 * any sharing of the API depends on the provider that is passed in.
 */
package com.belvarex.mobile.settings.geolocation;

import com.belvarex.mobile.settings.geolocation.network.GeoLocationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoLocationUseCase_Factory implements Factory<GeoLocationUseCase> {
  private final Provider<GeoLocationApi> geoLocationApiProvider;

  public GeoLocationUseCase_Factory(Provider<GeoLocationApi> geoLocationApiProvider) {
    this.geoLocationApiProvider = geoLocationApiProvider;
  }

  @Override
  public GeoLocationUseCase get() {
    return newInstance(geoLocationApiProvider.get());
  }

  public static GeoLocationUseCase_Factory create(Provider<GeoLocationApi> geoLocationApiProvider) {
    return new GeoLocationUseCase_Factory(geoLocationApiProvider);
  }

  public static GeoLocationUseCase newInstance(GeoLocationApi geoLocationApi) {
    return new GeoLocationUseCase(geoLocationApi);
  }
}
