/*
 * Assembles a WeightChartUseCase from a WeightJourneyModule instance plus the user manager,
 * region, date helper and resource provider, then null-checks the result. The date helper has the
 * type that the ProvideWeightChartModeDateHelper factory returns, so that helper must be
 * resolvable before this provider can run.
 */
package com.belvarex.weight.weightjourney.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;
import com.belvarex.weight.common.IResourceProvider;
import com.belvarex.weight.weightchart.domain.WeightChartUseCase;
import com.belvarex.weight.weightchart.presentation.WeightChartModeDateHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightJourneyModule_ProvideWeightChartUseCaseFactory implements Factory<WeightChartUseCase> {
  public static WeightChartUseCase provideWeightChartUseCase(WeightJourneyModule instance,
      UserManager userManager, Region region, WeightChartModeDateHelper dateHelper,
      IResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeightChartUseCase(userManager, region, dateHelper, resourceProvider));
  }
}
