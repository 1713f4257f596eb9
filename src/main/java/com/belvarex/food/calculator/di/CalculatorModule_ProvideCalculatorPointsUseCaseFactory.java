/*
 * Wraps CalculatorModule's points use case provides method so a CalculatorPointsUsecase can be
 * built from a CalculatorPointsRepository.
 */
package com.belvarex.food.calculator.di;

import com.belvarex.food.calculator.data.CalculatorPointsRepository;
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalculatorModule_ProvideCalculatorPointsUseCaseFactory implements Factory<CalculatorPointsUsecase> {
  /**
   * Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
   * null, so a null use case never reaches callers.
   */
  public static CalculatorPointsUsecase provideCalculatorPointsUseCase(CalculatorPointsRepository pointsRepository) {
    return Preconditions.checkNotNullFromProvides(CalculatorModule.provideCalculatorPointsUseCase(pointsRepository));
  }

  @Override
  public CalculatorPointsUsecase get() {
    return provideCalculatorPointsUseCase(null);
  }
}
