/*
 * Assembles a ModelManagerFoods through ModelManagerModule.provideModelManagerFoods. It feeds that
 * method eight dependencies: the food, recipe, meal and favorite services, the program plan use
 * case, two temporary item sources and a member recipe count cache. The constructor and create()
 * only store providers. get() resolves all eight together and hands them, in the module method's
 * parameter order, to the static helper. That helper makes the module call and rejects a null
 * result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.favorites.data.FoodFavoriteService;
import com.belvarex.food.favorites.data.MemberRecipeCountCache;
import com.belvarex.food.foods.service.FoodService;
import com.belvarex.food.foods.service.MealService;
import com.belvarex.food.foods.service.RecipeService;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.recipes.model.Ingredient;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelManagerModule_ProvideModelManagerFoodsFactory implements Factory<ModelManagerFoods> {
  private final ModelManagerModule module;

  /**
   * Each of these provider fields is read only in get(), so holding them costs nothing until a
   * ModelManagerFoods is requested.
   */
  private final Provider<FoodService> foodServiceProvider;

  private final Provider<RecipeService> recipeServiceProvider;

  private final Provider<MealService> mealServiceProvider;

  private final Provider<FoodFavoriteService> favoriteServiceProvider;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  /**
   * This and the next provider differ only in their type argument, Ingredient versus MealItem. The
   * generic types keep the compiler from letting one be passed where the other belongs.
   */
  private final Provider<TempItemSource<Ingredient>> tempIngredientSourceProvider;

  private final Provider<TempItemSource<MealItem>> tempMealItemSourceProvider;

  /**
   * The recipe count cache is resolved like the services, on every get(), and passed last.
   */
  private final Provider<MemberRecipeCountCache> memberRecipeCountCacheProvider;

  /**
   * The constructor stores the module and the eight providers without calling any of them, so
   * building this factory has no side effects on its dependencies.
   */
  public ModelManagerModule_ProvideModelManagerFoodsFactory(ModelManagerModule module,
      Provider<FoodService> foodServiceProvider, Provider<RecipeService> recipeServiceProvider,
      Provider<MealService> mealServiceProvider,
      Provider<FoodFavoriteService> favoriteServiceProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<TempItemSource<Ingredient>> tempIngredientSourceProvider,
      Provider<TempItemSource<MealItem>> tempMealItemSourceProvider,
      Provider<MemberRecipeCountCache> memberRecipeCountCacheProvider) {
    this.module = module;
    this.foodServiceProvider = foodServiceProvider;
    this.recipeServiceProvider = recipeServiceProvider;
    this.mealServiceProvider = mealServiceProvider;
    this.favoriteServiceProvider = favoriteServiceProvider;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.tempIngredientSourceProvider = tempIngredientSourceProvider;
    this.tempMealItemSourceProvider = tempMealItemSourceProvider;
    this.memberRecipeCountCacheProvider = memberRecipeCountCacheProvider;
  }

  @Override
  public ModelManagerFoods get() {
    // Every provider is resolved on each call, even if the module ends up not using one, and no
    // result is cached. For example, two calls resolve each dependency twice and invoke the module
    // twice. The argument order must stay aligned with provideModelManagerFoods.
    return provideModelManagerFoods(module, foodServiceProvider.get(), recipeServiceProvider.get(), mealServiceProvider.get(), favoriteServiceProvider.get(), programPlanUseCaseProvider.get(), tempIngredientSourceProvider.get(), tempMealItemSourceProvider.get(), memberRecipeCountCacheProvider.get());
  }

  public static ModelManagerModule_ProvideModelManagerFoodsFactory create(
      ModelManagerModule module, Provider<FoodService> foodServiceProvider,
      Provider<RecipeService> recipeServiceProvider, Provider<MealService> mealServiceProvider,
      Provider<FoodFavoriteService> favoriteServiceProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<TempItemSource<Ingredient>> tempIngredientSourceProvider,
      Provider<TempItemSource<MealItem>> tempMealItemSourceProvider,
      Provider<MemberRecipeCountCache> memberRecipeCountCacheProvider) {
    // create() is equivalent to the constructor and likewise resolves nothing.
    return new ModelManagerModule_ProvideModelManagerFoodsFactory(module, foodServiceProvider, recipeServiceProvider, mealServiceProvider, favoriteServiceProvider, programPlanUseCaseProvider, tempIngredientSourceProvider, tempMealItemSourceProvider, memberRecipeCountCacheProvider);
  }

  public static ModelManagerFoods provideModelManagerFoods(ModelManagerModule instance,
      FoodService foodService, RecipeService recipeService, MealService mealService,
      FoodFavoriteService favoriteService, ProgramPlanUseCase programPlanUseCase,
      TempItemSource<Ingredient> tempIngredientSource,
      TempItemSource<MealItem> tempMealItemSource,
      MemberRecipeCountCache memberRecipeCountCache) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get() never see a null ModelManagerFoods.
    return Preconditions.checkNotNullFromProvides(instance.provideModelManagerFoods(foodService, recipeService, mealService, favoriteService, programPlanUseCase, tempIngredientSource, tempMealItemSource, memberRecipeCountCache));
  }
}
