/*
 * Gets the WeightRepository from WeightModule's provideWeightRepository$_weight. It passes in two
 * weight services, an entries provider, a status service, a UserManager and a
 * CoreMilestonesService.
 */
package com.belvarex.weight.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weight.common.data.WeightEntriesProvider;
import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.service.CoreWeightService;
import com.belvarex.weight.common.service.WeightStatusService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightModule_ProvideWeightRepository$_weightFactory implements Factory<WeightRepository> {
  public static WeightRepository provideWeightRepository$_weight(WeightModule instance,
      CmxWeightService trackerWeightService, CoreWeightService coreWeightService,
      WeightEntriesProvider weightEntriesProvider, WeightStatusService weightStatusService,
      UserManager userManager, com.belvarex.weight.common.service.CoreMilestonesService milestonesService) {
    // The six arguments are passed straight through in declared order; a provider result from
    // another factory can be supplied for weightEntriesProvider. checkNotNullFromProvides throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightRepository$_weight(trackerWeightService, coreWeightService, weightEntriesProvider, weightStatusService, userManager, milestonesService));
  }
}
