/*
 * Supplies a MealPlanningSearchFoodsUseCase by handing a FoodSearchClient and a FeatureManager to
 * the search module's provideMealPlanningSearchFoodsUseCase. get() resolves both providers on each
 * call, and the static provide method rejects a null result with a NullPointerException.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.di;

import com.belvarex.food.mealplanning.addtoyourplan.search.domain.MealPlanningSearchFoodsUseCase;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.search.FoodSearchClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory implements Factory<MealPlanningSearchFoodsUseCase> {
  private final SearchMealModule module;

  private final Provider<FoodSearchClient> clientProvider;

  /**
   * Here managerProvider yields a FeatureManager, not the user managers that fields of the same
   * name yield in the add-to-plan factories.
   */
  private final Provider<FeatureManager> managerProvider;

  public SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory(SearchMealModule module,
      Provider<FoodSearchClient> clientProvider, Provider<FeatureManager> managerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public MealPlanningSearchFoodsUseCase get() {
    // The client is resolved before the manager, and both are resolved again on every call, so
    // whether instances are reused depends on the providers and the module, not on this factory.
    return provideMealPlanningSearchFoodsUseCase(module, clientProvider.get(),
        managerProvider.get());
  }

  public static SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory create(
      SearchMealModule module, Provider<FoodSearchClient> clientProvider,
      Provider<FeatureManager> managerProvider) {
    return new SearchMealModule_ProvideMealPlanningSearchFoodsUseCaseFactory(module,
        clientProvider, managerProvider);
  }

  public static MealPlanningSearchFoodsUseCase provideMealPlanningSearchFoodsUseCase(
      SearchMealModule module, FoodSearchClient client, FeatureManager manager) {
    return Preconditions.checkNotNullFromProvides(module.provideMealPlanningSearchFoodsUseCase(
        client, manager));
  }
}
