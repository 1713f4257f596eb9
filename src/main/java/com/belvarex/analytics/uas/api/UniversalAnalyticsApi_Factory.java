/*
 * Builds UniversalAnalyticsApi objects for Dagger from a RetrofitFactory and a UasConfigProvider;
 * only the config's base URL reaches the new object.
 */
package com.belvarex.analytics.uas.api;

import com.belvarex.analytics.uas.UasConfigProvider;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniversalAnalyticsApi_Factory implements Factory<UniversalAnalyticsApi> {
  private final Provider<RetrofitFactory> retrofitFactoryProvider;
  private final Provider<UasConfigProvider> uasConfigProvider;

  public UniversalAnalyticsApi_Factory(Provider<RetrofitFactory> retrofitFactoryProvider,
      Provider<UasConfigProvider> uasConfigProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.uasConfigProvider = uasConfigProvider;
  }

  @Override
  public UniversalAnalyticsApi get() {
    return newInstance(retrofitFactoryProvider.get(), uasConfigProvider.get());
  }

  public static UniversalAnalyticsApi_Factory create(
      Provider<RetrofitFactory> retrofitFactoryProvider, Provider<UasConfigProvider> uasConfigProvider) {
    return new UniversalAnalyticsApi_Factory(retrofitFactoryProvider, uasConfigProvider);
  }

  public static UniversalAnalyticsApi newInstance(RetrofitFactory retrofitFactory,
      UasConfigProvider uasConfigProvider) {
    // The config provider is not passed on. getBaseUrl() is read once per call here and its result
    // is handed to the constructor, so a null config fails with NullPointerException before the
    // api is built.
    return new UniversalAnalyticsApi(retrofitFactory, uasConfigProvider.getBaseUrl());
  }
}
