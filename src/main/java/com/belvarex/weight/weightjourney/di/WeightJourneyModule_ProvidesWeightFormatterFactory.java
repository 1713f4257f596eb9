/*
 * Supplies a WeightFormatter that a WeightJourneyModule instance builds from the Region, with
 * Dagger's null check applied to the returned value.
 */
package com.belvarex.weight.weightjourney.di;

import com.belvarex.networking.Region;
import com.belvarex.weight.common.util.WeightFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightJourneyModule_ProvidesWeightFormatterFactory implements Factory<WeightFormatter> {
  public static WeightFormatter providesWeightFormatter(WeightJourneyModule instance,
      Region region) {
    return Preconditions.checkNotNullFromProvides(instance.providesWeightFormatter(region));
  }
}
