/*
 * Supplies a CalculatorFoodUseCase through Dagger's Factory interface. get() first pulls a
 * FoodRepository from repositoryProvider and then hands it with the stored module to the static
 * method. That method calls the module's own provider method and returns its result, so the use
 * case's construction is defined in the module, not here.
 */
package com.belvarex.e2etrackingflow.calculator.di;

import com.belvarex.e2etrackingflow.calculator.data.FoodRepository;
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorFoodUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalculatorFoodModule_ProvideCalculatorFoodUseCaseFactory implements Factory<CalculatorFoodUseCase> {
  private final CalculatorFoodModule module;

  private final Provider<FoodRepository> repositoryProvider;

  public CalculatorFoodModule_ProvideCalculatorFoodUseCaseFactory(CalculatorFoodModule module,
      Provider<FoodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CalculatorFoodUseCase get() {
    return provideCalculatorFoodUseCase(module, repositoryProvider.get());
  }

  public static CalculatorFoodUseCase provideCalculatorFoodUseCase(CalculatorFoodModule instance,
      FoodRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing use case fails here instead of at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCalculatorFoodUseCase(repository));
  }
}
