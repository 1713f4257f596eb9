/*
 * Creates a WeightMilestoneRepository through a WeightJourneyModule instance from a
 * WeightMilestoneService and the UserManager, then null-checks it. The service parameter has the
 * type that the ProvideWeightMilestoneService factory returns, so that provider feeds this one.
 */
package com.belvarex.weight.weightjourney.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightJourneyModule_ProvideWeightMileStoneRepository$_weightFactory implements Factory<WeightMilestoneRepository> {
  public static WeightMilestoneRepository provideWeightMileStoneRepository$_weight(
      WeightJourneyModule instance, WeightMilestoneService weightMilestoneService,
      UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeightMileStoneRepository$_weight(weightMilestoneService, userManager));
  }
}
