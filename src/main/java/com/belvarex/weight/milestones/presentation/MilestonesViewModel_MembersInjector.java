/*
 * Sets the WeightRepository field of a MilestonesViewModel for Dagger. injectMembers pulls one
 * repository from the stored provider and assigns it through the static helper, which callers can
 * also use on their own.
 */
package com.belvarex.weight.milestones.presentation;

import com.belvarex.weight.common.data.WeightRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilestonesViewModel_MembersInjector implements MembersInjector<MilestonesViewModel> {
  private final Provider<WeightRepository> weightRepositoryProvider;

  public MilestonesViewModel_MembersInjector(Provider<WeightRepository> weightRepositoryProvider) {
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  @Override
  public void injectMembers(MilestonesViewModel instance) {
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  public static void injectWeightRepository(MilestonesViewModel instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
