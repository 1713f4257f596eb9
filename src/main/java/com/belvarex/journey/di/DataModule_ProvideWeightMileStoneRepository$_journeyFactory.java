/*
 * Creates a WeightMilestoneRepository for Dagger from a WeightMilestoneService and a UserManager,
 * both read from providers on each get() and passed to DataModule.INSTANCE. Unlike the core
 * milestone repository binding in this package, no dispatcher is injected. This class caches
 * nothing, so any single-instance behaviour comes from whatever wraps it.
 */
package com.belvarex.journey.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWeightMileStoneRepository$_journeyFactory implements Factory<WeightMilestoneRepository> {
  /**
   * Despite its name, this provider yields the weight milestone service, not the core milestones
   * service.
   */
  private final Provider<WeightMilestoneService> milestonesServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  public DataModule_ProvideWeightMileStoneRepository$_journeyFactory(
      Provider<WeightMilestoneService> milestonesServiceProvider,
      Provider<UserManager> userManagerProvider) {
    this.milestonesServiceProvider = milestonesServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public WeightMilestoneRepository get() {
    // The service is read before the user manager, matching the parameter order of the provide
    // method.
    return provideWeightMileStoneRepository$_journey(milestonesServiceProvider.get(), userManagerProvider.get());
  }

  public static DataModule_ProvideWeightMileStoneRepository$_journeyFactory create(
      Provider<WeightMilestoneService> milestonesServiceProvider,
      Provider<UserManager> userManagerProvider) {
    return new DataModule_ProvideWeightMileStoneRepository$_journeyFactory(milestonesServiceProvider, userManagerProvider);
  }

  public static WeightMilestoneRepository provideWeightMileStoneRepository$_journey(
      WeightMilestoneService milestonesService, UserManager userManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWeightMileStoneRepository$_journey(milestonesService, userManager));
  }
}
