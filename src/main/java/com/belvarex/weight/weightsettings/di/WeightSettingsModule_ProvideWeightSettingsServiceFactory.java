/*
 * Produces a WeightSettingsService from an AuthRetrofitFactory by calling the static
 * WeightSettingsModule method and null-checking the result. No module instance is needed.
 */
package com.belvarex.weight.weightsettings.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.weightsettings.data.WeightSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeightSettingsModule_ProvideWeightSettingsServiceFactory {
  public static WeightSettingsService provideWeightSettingsService(
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(WeightSettingsModule.provideWeightSettingsService(retrofitFactory));
  }
}
