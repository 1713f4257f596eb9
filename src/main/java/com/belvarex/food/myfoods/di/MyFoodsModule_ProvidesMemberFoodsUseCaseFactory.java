/*
 * Creates a MemberFoodsUseCase from food, recipe and meal repositories, each taken from its own
 * provider, through the held MyFoodsModule. get() resolves all three providers and calls the
 * module on every invocation, and the static helper also serves callers that already have the
 * repositories.
 */
package com.belvarex.food.myfoods.di;

import com.belvarex.food.foods.data.FoodRepository;
import com.belvarex.food.meals.data.MealRepository;
import com.belvarex.food.myfood.domain.MemberFoodsUseCase;
import com.belvarex.food.recipes.data.RecipeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyFoodsModule_ProvidesMemberFoodsUseCaseFactory implements Factory<MemberFoodsUseCase> {
  private final MyFoodsModule module;

  private final Provider<FoodRepository> foodRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<MealRepository> mealRepositoryProvider;

  public MyFoodsModule_ProvidesMemberFoodsUseCaseFactory(MyFoodsModule module,
      Provider<FoodRepository> foodRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<MealRepository> mealRepositoryProvider) {  
    this.module = module;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.mealRepositoryProvider = mealRepositoryProvider;
  }

  @Override
  public MemberFoodsUseCase get() {
    // Arguments are evaluated left to right: food, then recipe, then meal repository; an exception
    // in an earlier provider stops the later ones from being asked.
    return providesMemberFoodsUseCase(module, foodRepositoryProvider.get(), recipeRepositoryProvider.get(), mealRepositoryProvider.get());
  }

  public static MyFoodsModule_ProvidesMemberFoodsUseCaseFactory create(
      MyFoodsModule module, Provider<FoodRepository> foodRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<MealRepository> mealRepositoryProvider) {
    return new MyFoodsModule_ProvidesMemberFoodsUseCaseFactory(module, foodRepositoryProvider, recipeRepositoryProvider, mealRepositoryProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so the module must not return null.
   */
  public static MemberFoodsUseCase providesMemberFoodsUseCase(MyFoodsModule instance,
      FoodRepository foodRepository, RecipeRepository recipeRepository, MealRepository mealRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesMemberFoodsUseCase(foodRepository, recipeRepository, mealRepository));
  }
}
