/*
 * Turns an AuthRetrofitFactory into the Retrofit that TrendsService is built on. get() pulls the
 * factory from its Provider on every call and passes it to the static method, which the component
 * also calls directly.
 */
package com.belvarex.trends.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrendsModule_ProvideRetrofit$_trendsFactory implements Factory<Retrofit> {
  private final Provider<AuthRetrofitFactory> factoryProvider;

  public TrendsModule_ProvideRetrofit$_trendsFactory(Provider<AuthRetrofitFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit$_trends(factoryProvider.get());
  }

  public static Retrofit provideRetrofit$_trends(AuthRetrofitFactory factory) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TrendsModule.provideRetrofit$_trends(factory));
  }
}
