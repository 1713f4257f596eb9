/*
 * Supplies a CoreMilestonesService to Dagger by taking the AuthRetrofitFactory from its one
 * provider and passing it to DataModule.INSTANCE. Nothing is cached here: every get() asks the
 * provider again and calls the module method again.
 */
package com.belvarex.journey.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.journey.common.data.services.CoreMilestonesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMilestoneService$_journeyFactory implements Factory<CoreMilestonesService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public DataModule_ProvideMilestoneService$_journeyFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public CoreMilestonesService get() {
    // A fresh AuthRetrofitFactory lookup happens on each call, so any reuse of the service has to
    // come from scoping outside this class.
    return provideMilestoneService$_journey(authRetrofitFactoryProvider.get());
  }

  public static DataModule_ProvideMilestoneService$_journeyFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new DataModule_ProvideMilestoneService$_journeyFactory(authRetrofitFactoryProvider);
  }

  public static CoreMilestonesService provideMilestoneService$_journey(
      AuthRetrofitFactory authRetrofitFactory) {
    // A null result from the module method makes this throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMilestoneService$_journey(authRetrofitFactory));
  }
}
