/*
 * Supplies a CalculatorValidationUseCase built from the current Region. get() reads a Region from
 * regionProvider at call time and passes it with the module to the static method, which invokes
 * the module's provider method and rejects a null result.
 */
package com.belvarex.e2etrackingflow.calculator.di;

import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorValidationUseCase;
import com.belvarex.networking.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalculatorFoodModule_ProvideCalculatorValidationUseCaseFactory implements Factory<CalculatorValidationUseCase> {
  private final CalculatorFoodModule module;

  private final Provider<Region> regionProvider;

  public CalculatorFoodModule_ProvideCalculatorValidationUseCaseFactory(
      CalculatorFoodModule module, Provider<Region> regionProvider) {
    this.module = module;
    this.regionProvider = regionProvider;
  }

  @Override
  public CalculatorValidationUseCase get() {
    // The Region is read on each call, so a use case created later is built from whatever region
    // the provider returns at that moment.
    return provideCalculatorValidationUseCase(module, regionProvider.get());
  }

  public static CalculatorValidationUseCase provideCalculatorValidationUseCase(
      CalculatorFoodModule instance, Region region) {
    // A null return from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCalculatorValidationUseCase(region));
  }
}
