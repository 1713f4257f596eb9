/*
 * Wraps CalculatorModule's validation use case provides method so a CalculatorValidationUseCase
 * can be built for a given Region.
 */
package com.belvarex.food.calculator.di;

import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase;
import com.belvarex.networking.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalculatorModule_ProvideCalculatorValidationUseCaseFactory implements Factory<CalculatorValidationUseCase> {
  /**
   * The result passes through checkNotNullFromProvides, which throws a NullPointerException when
   * the module returns null instead of passing it on.
   */
  public static CalculatorValidationUseCase provideCalculatorValidationUseCase(Region region) {
    return Preconditions.checkNotNullFromProvides(CalculatorModule.provideCalculatorValidationUseCase(region));
  }

  @Override
  public CalculatorValidationUseCase get() {
    return provideCalculatorValidationUseCase(null);
  }
}
