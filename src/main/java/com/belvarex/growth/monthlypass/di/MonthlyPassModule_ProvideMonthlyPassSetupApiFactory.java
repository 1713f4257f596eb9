/*
 * Supplies the monthly pass setup API to the dependency graph. Each get call obtains a
 * RetrofitFactory from the provider and passes it to MonthlyPassModule, which returns the API.
 */
package com.belvarex.growth.monthlypass.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.growth.monthlypass.setup.data.MonthlyPassSetupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyPassModule_ProvideMonthlyPassSetupApiFactory implements Factory<MonthlyPassSetupApi> {
  private final MonthlyPassModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  public MonthlyPassModule_ProvideMonthlyPassSetupApiFactory(MonthlyPassModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public MonthlyPassSetupApi get() {
    // The provider is queried on each call and no result is stored. Repeated gets return whatever
    // the module method produces each time.
    return provideMonthlyPassSetupApi(module, retrofitFactoryProvider.get());
  }

  /**
   * The static form lets a component skip the factory object and supply its own RetrofitFactory.
   */
  public static MonthlyPassSetupApi provideMonthlyPassSetupApi(MonthlyPassModule module,
      RetrofitFactory retrofitFactory) {
    // If the module method returns null, this throws NullPointerException instead of passing null
    // into the graph.
    return Preconditions.checkNotNullFromProvides(module.provideMonthlyPassSetupApi(retrofitFactory));
  }
}
