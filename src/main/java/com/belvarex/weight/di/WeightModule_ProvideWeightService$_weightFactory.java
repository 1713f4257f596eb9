/*
 * Gets a CmxWeightService from WeightModule's provideWeightService$_weight, built from an
 * AuthRetrofitFactory.
 */
package com.belvarex.weight.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.common.service.CmxWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightModule_ProvideWeightService$_weightFactory implements Factory<CmxWeightService> {
  public static CmxWeightService provideWeightService$_weight(WeightModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // The module result is checked for null, and a null makes this throw a NullPointerException.
    // Nothing is kept between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightService$_weight(authRetrofitFactory));
  }
}
