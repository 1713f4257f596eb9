/*
 * Builds an IngredientManagementRepository from a MealService and a RecipeService by calling
 * IngredientManagementModule.provideIngredientManagementRepository. Those two inputs have the same
 * types as the results of the meal and recipe service factories, so obtaining a repository can
 * trigger building both services. Each get() re-resolves the two providers and invokes the module
 * again, with no repository kept in this class.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.MealService;
import com.belvarex.e2etrackingflow.data.RecipeService;
import com.belvarex.e2etrackingflow.domain.ingredients.IngredientManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IngredientManagementModule_ProvideIngredientManagementRepositoryFactory implements Factory<IngredientManagementRepository> {
  private final IngredientManagementModule module;

  private final Provider<MealService> mealServiceProvider;

  /**
   * Both service providers are held unresolved, so neither service is created until get() is
   * called.
   */
  private final Provider<RecipeService> recipeServiceProvider;

  public IngredientManagementModule_ProvideIngredientManagementRepositoryFactory(
      IngredientManagementModule module, Provider<MealService> mealServiceProvider,
      Provider<RecipeService> recipeServiceProvider) {
    this.module = module;
    this.mealServiceProvider = mealServiceProvider;
    this.recipeServiceProvider = recipeServiceProvider;
  }

  @Override
  public IngredientManagementRepository get() {
    // The MealService provider is resolved before the RecipeService provider, following argument
    // order. If the first one throws, the second is never reached.
    return provideIngredientManagementRepository(module, mealServiceProvider.get(), recipeServiceProvider.get());
  }

  public static IngredientManagementModule_ProvideIngredientManagementRepositoryFactory create(
      IngredientManagementModule module, Provider<MealService> mealServiceProvider,
      Provider<RecipeService> recipeServiceProvider) {
    // The arguments follow the constructor order of module, meal service provider, recipe service
    // provider, and are stored without validation.
    return new IngredientManagementModule_ProvideIngredientManagementRepositoryFactory(module, mealServiceProvider, recipeServiceProvider);
  }

  public static IngredientManagementRepository provideIngredientManagementRepository(
      IngredientManagementModule instance, MealService mealService, RecipeService recipeService) {
    // The services are passed in the module's declared order, meal then recipe. A null repository
    // triggers NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideIngredientManagementRepository(mealService, recipeService));
  }
}
