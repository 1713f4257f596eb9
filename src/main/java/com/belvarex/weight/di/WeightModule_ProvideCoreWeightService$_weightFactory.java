/*
 * Gets the CoreWeightService from WeightModule's provideCoreWeightService$_weight, built from an
 * AuthRetrofitFactory.
 */
package com.belvarex.weight.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weight.common.service.CoreWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightModule_ProvideCoreWeightService$_weightFactory implements Factory<CoreWeightService> {
  public static CoreWeightService provideCoreWeightService$_weight(WeightModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. It keeps
    // nothing between calls, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreWeightService$_weight(authRetrofitFactory));
  }
}
