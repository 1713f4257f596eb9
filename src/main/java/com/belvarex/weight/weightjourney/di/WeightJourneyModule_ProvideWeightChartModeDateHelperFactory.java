/*
 * Asks a WeightJourneyModule instance for a WeightChartModeDateHelper, which needs no other input,
 * and null-checks it.
 */
package com.belvarex.weight.weightjourney.di;

import com.belvarex.weight.weightchart.presentation.WeightChartModeDateHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightJourneyModule_ProvideWeightChartModeDateHelperFactory implements Factory<WeightChartModeDateHelper> {
  public static WeightChartModeDateHelper provideWeightChartModeDateHelper(
      WeightJourneyModule instance) {
    // Whether each call yields a new helper depends on the module method, not on this wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightChartModeDateHelper());
  }
}
