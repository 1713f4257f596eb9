/*
 * Adapts the module's repository method to a Provider. On each get(), it pulls a service and a
 * user manager from their providers, passes both to the module, and rejects a null result.
 * Instances come from create() or the constructor. The static method lets a caller that already
 * holds resolved arguments reach the module directly, with the same null check.
 */
package com.belvarex.weightmilestone.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightMilestoneModule_ProvideWeightMileStoneRepository$_weight_milestoneFactory implements Factory<WeightMilestoneRepository> {
  private final WeightMilestoneModule module;

  private final Provider<WeightMilestoneService> milestonesServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  public WeightMilestoneModule_ProvideWeightMileStoneRepository$_weight_milestoneFactory(
      WeightMilestoneModule module,
      Provider<WeightMilestoneService> milestonesServiceProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.milestonesServiceProvider = milestonesServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public WeightMilestoneRepository get() {
    // Each call resolves both providers and invokes the module again, so any single-instance
    // behaviour depends on the caller wrapping this factory, as the component does with
    // DoubleCheck.
    return provideWeightMileStoneRepository$_weight_milestone(module, milestonesServiceProvider.get(), userManagerProvider.get());
  }

  public static WeightMilestoneModule_ProvideWeightMileStoneRepository$_weight_milestoneFactory create(
      WeightMilestoneModule module,
      Provider<WeightMilestoneService> milestonesServiceProvider,
      Provider<UserManager> userManagerProvider) {
    return new WeightMilestoneModule_ProvideWeightMileStoneRepository$_weight_milestoneFactory(module, milestonesServiceProvider, userManagerProvider);
  }

  public static WeightMilestoneRepository provideWeightMileStoneRepository$_weight_milestone(
      WeightMilestoneModule instance, WeightMilestoneService milestonesService,
      UserManager userManager) {
    // Throws NullPointerException if the module method returns null, so a null repository never
    // reaches a use case.
    return Preconditions.checkNotNullFromProvides(instance.provideWeightMileStoneRepository$_weight_milestone(milestonesService, userManager));
  }
}
