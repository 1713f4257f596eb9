/*
 * Gets a WeightStatusService from WeightModule's provideWeightStatusService$_weight, built from a
 * plain Retrofit instance.
 */
package com.belvarex.weight.di;

import com.belvarex.weight.common.service.WeightStatusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class WeightModule_ProvideWeightStatusService$_weightFactory implements Factory<WeightStatusService> {
  public static WeightStatusService provideWeightStatusService$_weight(WeightModule instance,
      Retrofit retrofit) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightStatusService$_weight(retrofit));
  }
}
