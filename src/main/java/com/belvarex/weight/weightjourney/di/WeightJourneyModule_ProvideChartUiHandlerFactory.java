/*
 * Builds a ChartUiHandler by calling provideChartUiHandler on a given WeightJourneyModule instance
 * with the application, user manager and region, then null-checks the result.
 */
package com.belvarex.weight.weightjourney.di;

import android.app.Application;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;
import com.belvarex.weight.weightchart.ui.ChartUiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightJourneyModule_ProvideChartUiHandlerFactory implements Factory<ChartUiHandler> {
  /**
   * A module instance is needed here because the provider is an instance method, unlike the static
   * CoreWeightModule calls.
   */
  public static ChartUiHandler provideChartUiHandler(WeightJourneyModule instance, Application app,
      UserManager userManager, Region region) {
    return Preconditions.checkNotNullFromProvides(instance.provideChartUiHandler(app, userManager, region));
  }
}
