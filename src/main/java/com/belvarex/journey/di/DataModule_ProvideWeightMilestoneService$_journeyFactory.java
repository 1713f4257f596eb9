/*
 * Supplies a WeightMilestoneService to Dagger by passing the AuthRetrofitFactory from its provider
 * to DataModule.INSTANCE. Each get() call repeats both the provider lookup and the module call, so
 * a new service may be built every time unless the caller scopes it.
 */
package com.belvarex.journey.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWeightMilestoneService$_journeyFactory implements Factory<WeightMilestoneService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public DataModule_ProvideWeightMilestoneService$_journeyFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public WeightMilestoneService get() {
    // The factory is fetched on each call and not stored, so a change in what the provider returns
    // is picked up here.
    return provideWeightMilestoneService$_journey(authRetrofitFactoryProvider.get());
  }

  /**
   * This gives the same result as calling the constructor.
   */
  public static DataModule_ProvideWeightMilestoneService$_journeyFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new DataModule_ProvideWeightMilestoneService$_journeyFactory(authRetrofitFactoryProvider);
  }

  public static WeightMilestoneService provideWeightMilestoneService$_journey(
      AuthRetrofitFactory authRetrofitFactory) {
    // NullPointerException is thrown if the module yields null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWeightMilestoneService$_journey(authRetrofitFactory));
  }
}
