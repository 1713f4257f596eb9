/*
 * Sets the calculator fragment's three use case fields and its analytics field from outside the
 * class, with one static method per field, so a Dagger component can fill them on a fragment that
 * already exists. The methods do not depend on each other and can run in any order. Each one
 * overwrites only the field it targets. Those fields cannot be private, because this class writes
 * them directly from the same package.
 */
package com.belvarex.food.calculator.presentation;

import com.belvarex.analytics.Analytics;
import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase;
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase;
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase;

public final class CalculatorFragment_MembersInjector {
  public static void injectFoodUseCase(CalculatorFragment instance,
      CalculatorFoodUseCase foodUseCase) {
    instance.foodUseCase = foodUseCase;
  }

  public static void injectPointUseCase(CalculatorFragment instance,
      CalculatorPointsUsecase pointUseCase) {
    instance.pointUseCase = pointUseCase;
  }

  public static void injectValidationUseCase(CalculatorFragment instance,
      CalculatorValidationUseCase validationUseCase) {
    instance.validationUseCase = validationUseCase;
  }

  public static void injectAnalytics(CalculatorFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
