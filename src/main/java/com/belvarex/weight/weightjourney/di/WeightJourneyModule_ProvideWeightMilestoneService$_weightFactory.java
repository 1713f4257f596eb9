/*
 * Builds a WeightMilestoneService from an AuthRetrofitFactory through a WeightJourneyModule
 * instance. It null-checks the result, which any dependent then receives, such as the milestone
 * repository provider that takes this service type.
 */
package com.belvarex.weight.weightjourney.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightJourneyModule_ProvideWeightMilestoneService$_weightFactory implements Factory<WeightMilestoneService> {
  public static WeightMilestoneService provideWeightMilestoneService$_weight(WeightJourneyModule instance,
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeightMilestoneService$_weight(retrofitFactory));
  }
}
