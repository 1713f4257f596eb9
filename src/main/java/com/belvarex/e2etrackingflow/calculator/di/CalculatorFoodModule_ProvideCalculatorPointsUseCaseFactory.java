/*
 * Supplies a CalculatorPointsUseCase for Dagger by resolving a CalculatorPointsRepository from
 * repositoryProvider and passing it to the module's provider method. get() delegates to the static
 * method, which does the actual call and null check. The repository is fetched only when get()
 * runs, not when the factory is built.
 */
package com.belvarex.e2etrackingflow.calculator.di;

import com.belvarex.e2etrackingflow.calculator.data.CalculatorPointsRepository;
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorPointsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalculatorFoodModule_ProvideCalculatorPointsUseCaseFactory implements Factory<CalculatorPointsUseCase> {
  private final CalculatorFoodModule module;

  private final Provider<CalculatorPointsRepository> repositoryProvider;

  /**
   * Only the Provider is stored here; the repository it yields is requested later, inside get().
   */
  public CalculatorFoodModule_ProvideCalculatorPointsUseCaseFactory(CalculatorFoodModule module,
      Provider<CalculatorPointsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CalculatorPointsUseCase get() {
    return provideCalculatorPointsUseCase(module, repositoryProvider.get());
  }

  public static CalculatorPointsUseCase provideCalculatorPointsUseCase(
      CalculatorFoodModule instance, CalculatorPointsRepository repository) {
    // Throws a NullPointerException if the module returns null, stopping a null use case from
    // reaching the code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideCalculatorPointsUseCase(repository));
  }
}
