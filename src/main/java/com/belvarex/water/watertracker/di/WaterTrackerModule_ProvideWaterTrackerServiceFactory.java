/*
 * Produces the WaterTrackerService by passing an AuthRetrofitFactory from its provider to
 * provideWaterTrackerService on the stored WaterTrackerModule instance.
 */
package com.belvarex.water.watertracker.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.water.watertracker.data.WaterTrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterTrackerModule_ProvideWaterTrackerServiceFactory implements Factory<WaterTrackerService> {
  private final WaterTrackerModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public WaterTrackerModule_ProvideWaterTrackerServiceFactory(WaterTrackerModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public WaterTrackerService get() {
    // Each get resolves the AuthRetrofitFactory again and asks the module for a service; this
    // factory keeps no instance between calls, so any scoping must be applied outside it.
    return provideWaterTrackerService(module, authRetrofitFactoryProvider.get());
  }

  public static WaterTrackerService provideWaterTrackerService(WaterTrackerModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null service from the module raises a NullPointerException through the precondition check.
    return Preconditions.checkNotNullFromProvides(instance.provideWaterTrackerService(authRetrofitFactory));
  }
}
