/*
 * Supplies a MealPlanningUseCase by passing one MealPlanningRepository to the module's
 * provideMealPlanningUseCase and null-checking the result.
 */
package com.belvarex.food.mealplanning.di;

import com.belvarex.food.mealplanning.data.MealPlanningRepository;
import com.belvarex.food.mealplanning.domain.MealPlanningUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideMealPlanningUseCaseFactory implements Factory<MealPlanningUseCase> {
  private final MealPlanningModule module;

  /**
   * This provider's type is the one both the local and the remote repository factories in this
   * package produce, so which repository the use case gets is decided by whoever builds this
   * factory.
   */
  private final Provider<MealPlanningRepository> repositoryProvider;

  public MealPlanningModule_ProvideMealPlanningUseCaseFactory(MealPlanningModule module,
      Provider<MealPlanningRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MealPlanningUseCase get() {
    return provideMealPlanningUseCase(module, repositoryProvider.get());
  }

  public static MealPlanningModule_ProvideMealPlanningUseCaseFactory create(
      MealPlanningModule module, Provider<MealPlanningRepository> repositoryProvider) {
    return new MealPlanningModule_ProvideMealPlanningUseCaseFactory(module, repositoryProvider);
  }

  public static MealPlanningUseCase provideMealPlanningUseCase(MealPlanningModule module,
      MealPlanningRepository repository) {
    // A null use case from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMealPlanningUseCase(repository));
  }
}
