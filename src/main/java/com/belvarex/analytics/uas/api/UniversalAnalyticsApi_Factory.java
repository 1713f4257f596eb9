package com.belvarex.analytics.uas.api;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * New UniversalAnalyticsApi per get(), built from whatever RetrofitFactory the provider yields at
 * that moment.
 */
public final class UniversalAnalyticsApi_Factory implements Factory<UniversalAnalyticsApi> {
  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public UniversalAnalyticsApi_Factory(Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public UniversalAnalyticsApi get() {
    return newInstance(retrofitFactoryProvider.get());
  }

  /**
   * Stores the provider only; the RetrofitFactory is not requested until get().
   */
  public static UniversalAnalyticsApi_Factory create(
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new UniversalAnalyticsApi_Factory(retrofitFactoryProvider);
  }

  public static UniversalAnalyticsApi newInstance(RetrofitFactory retrofitFactory) {
    return new UniversalAnalyticsApi(retrofitFactory);
  }
}
