/*
 * Creates TrendsService from a Retrofit through TrendsModule. get() fetches the Retrofit from the
 * Provider each time it runs, not once at construction, and then delegates to the static method.
 */
package com.belvarex.trends.di;

import com.belvarex.trends.service.TrendsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrendsModule_ProvidesTrendsService$_trendsFactory implements Factory<TrendsService> {
  private final Provider<Retrofit> retrofitProvider;

  public TrendsModule_ProvidesTrendsService$_trendsFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrendsService get() {
    return providesTrendsService$_trends(retrofitProvider.get());
  }

  public static TrendsService providesTrendsService$_trends(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // service.
    return Preconditions.checkNotNullFromProvides(TrendsModule.providesTrendsService$_trends(retrofit));
  }
}
