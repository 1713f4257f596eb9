/*
 * Supplies the food-program colour use case by delegating to UseCaseModule. Both get() and the
 * static helper go through provideFoodProgramBasedColorUseCase, which throws if the module method
 * returns null instead of passing null on.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.usecase.FoodProgramBasedColorUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideFoodProgramBasedColorUseCaseFactory implements Factory<FoodProgramBasedColorUsecase> {
  private final UseCaseModule module;

  public UseCaseModule_ProvideFoodProgramBasedColorUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public FoodProgramBasedColorUsecase get() {
    return provideFoodProgramBasedColorUseCase(module);
  }

  public static FoodProgramBasedColorUsecase provideFoodProgramBasedColorUseCase(
      UseCaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFoodProgramBasedColorUseCase());
  }
}
