/*
 * Builds a CalculatorFoodUseCase for Dagger by taking a FoodRepository from the injected provider
 * and passing it to CalculatorModule's provides method. The static method lets callers reach the
 * module directly without a factory instance, while get() serves callers that hold this factory as
 * a Provider.
 */
package com.belvarex.food.calculator.di;

import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase;
import com.belvarex.food.foods.data.FoodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalculatorModule_ProvideCalculatorFoodUseCaseFactory implements Factory<CalculatorFoodUseCase> {
  /**
   * Asked for a repository on each get(), so any sharing of the repository comes from how this
   * provider is scoped.
   */
  private final Provider<FoodRepository> foodRepositoryProvider;

  public CalculatorModule_ProvideCalculatorFoodUseCaseFactory(Provider<FoodRepository> foodRepositoryProvider) {
    this.foodRepositoryProvider = foodRepositoryProvider;
  }

  public static CalculatorFoodUseCase provideCalculatorFoodUseCase(FoodRepository foodRepository) {
    return Preconditions.checkNotNullFromProvides(CalculatorModule.provideCalculatorFoodUseCase(foodRepository));
  }

  @Override
  public CalculatorFoodUseCase get() {
    return provideCalculatorFoodUseCase(foodRepositoryProvider.get());
  }
}
