/*
 * Supplies the monthly pass activation API to the dependency graph. Each get call pulls a
 * RetrofitFactory from the injected provider and hands it to MonthlyPassModule, which builds the
 * API.
 */
package com.belvarex.growth.monthlypass.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.growth.monthlypass.activation.data.MonthlyPassActivationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassModule_ProvideMonthlyPassActivationApiFactory implements Factory<MonthlyPassActivationApi> {
  private final MonthlyPassModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public MonthlyPassModule_ProvideMonthlyPassActivationApiFactory(MonthlyPassModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public MonthlyPassActivationApi get() {
    // A RetrofitFactory is fetched on every call and nothing is cached here. Whether the same API
    // instance comes back depends only on the module method and the scope of the provider.
    return provideMonthlyPassActivationApi(module, retrofitFactoryProvider.get());
  }

  /**
   * Being static, this lets a component call the module method directly with a RetrofitFactory it
   * already holds, without creating a factory object.
   */
  public static MonthlyPassActivationApi provideMonthlyPassActivationApi(MonthlyPassModule module,
      RetrofitFactory retrofitFactory) {
    // A null result from the module method throws NullPointerException here, so callers never
    // receive a null API.
    return Preconditions.checkNotNullFromProvides(module.provideMonthlyPassActivationApi(retrofitFactory));
  }
}
