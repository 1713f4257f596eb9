/*
 * Gets the WeightEntriesProvider from WeightModule's provideWeightEntriesProvider$_weight. It
 * passes in a CmxWeightService, a Region and a WeightStatsRepository.
 */
package com.belvarex.weight.di;

import com.belvarex.datamanager.weight.net.WeightStatsRepository;
import com.belvarex.networking.Region;
import com.belvarex.weight.common.data.WeightEntriesProvider;
import com.belvarex.weight.common.service.CmxWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightModule_ProvideWeightEntriesProvider$_weightFactory implements Factory<WeightEntriesProvider> {
  public static WeightEntriesProvider provideWeightEntriesProvider$_weight(WeightModule instance,
      CmxWeightService trackerWeightService, Region region, WeightStatsRepository weightStatsRepo) {
    // The three arguments go to the module in the same order they are declared here. A null result
    // makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightEntriesProvider$_weight(trackerWeightService, region, weightStatsRepo));
  }
}
