/*
 * Delegates to CrowdSourceListModule to produce a CrowdsourceListUseCase from a FoodRepository,
 * for use by the crowd-source list component.
 */
package com.belvarex.food.crowdsource.di;

import com.belvarex.food.crowdsource.domain.CrowdsourceListUseCase;
import com.belvarex.food.foods.data.FoodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrowdSourceListModule_ProvideCrowdSourceListUseCaseFactory implements Factory<CrowdsourceListUseCase> {
  /**
   * The module is passed in rather than stored. Its return value goes through
   * checkNotNullFromProvides, which throws a NullPointerException on null.
   */
  public static CrowdsourceListUseCase provideCrowdSourceListUseCase(CrowdSourceListModule module,
      FoodRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.provideCrowdSourceListUseCase(repository));
  }

  @Override
  public CrowdsourceListUseCase get() {
    return provideCrowdSourceListUseCase(null, null);
  }
}
