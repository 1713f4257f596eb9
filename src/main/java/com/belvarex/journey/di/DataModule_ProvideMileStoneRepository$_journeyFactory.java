/*
 * Builds a MilestoneRepository for Dagger by reading a CoreMilestonesService, a UserManager and a
 * CoroutineDispatcher from three providers and passing them to the module's INSTANCE. get() reads
 * each provider again on every call, so whether instances are shared depends on the providers
 * handed in, not on this class. create and the constructor do the same job, and the static provide
 * method can be called directly when the three dependencies are already at hand.
 */
package com.belvarex.journey.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.journey.common.data.services.CoreMilestonesService;
import com.belvarex.journey.common.domain.repository.MilestoneRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataModule_ProvideMileStoneRepository$_journeyFactory implements Factory<MilestoneRepository> {
  private final Provider<CoreMilestonesService> milestonesServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DataModule_ProvideMileStoneRepository$_journeyFactory(
      Provider<CoreMilestonesService> milestonesServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.milestonesServiceProvider = milestonesServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MilestoneRepository get() {
    // The providers are read left to right: service, then user manager, then dispatcher, matching
    // the parameter order of the provide method.
    return provideMileStoneRepository$_journey(milestonesServiceProvider.get(), userManagerProvider.get(), dispatcherProvider.get());
  }

  public static DataModule_ProvideMileStoneRepository$_journeyFactory create(
      Provider<CoreMilestonesService> milestonesServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DataModule_ProvideMileStoneRepository$_journeyFactory(milestonesServiceProvider, userManagerProvider, dispatcherProvider);
  }

  public static MilestoneRepository provideMileStoneRepository$_journey(
      CoreMilestonesService milestonesService, UserManager userManager,
      CoroutineDispatcher dispatcher) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // get() never hands null into the graph.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMileStoneRepository$_journey(milestonesService, userManager, dispatcher));
  }
}
