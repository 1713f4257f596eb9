package com.belvarex.growth.monthlypass.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.growth.monthlypass.setup.data.MonthlyPassSetupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the setup API, built from the same RetrofitFactory as the activation API.
 */
public final class MonthlyPassModule_ProvideMonthlyPassSetupApiFactory implements Factory<MonthlyPassSetupApi> {
  public static MonthlyPassSetupApi provideMonthlyPassSetupApi(MonthlyPassModule module,
      RetrofitFactory retrofitFactory) {
    // A null return from the module method throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideMonthlyPassSetupApi(retrofitFactory));
  }
}
