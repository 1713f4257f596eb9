/*
 * Supplies the recipe recommendations cache from MyDaySummaryModule's static method, so this
 * factory needs no module instance and shares a single factory object.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory implements Factory<Cache<RecipeRecommendations>> {
  @Override
  public Cache<RecipeRecommendations> get() {
    return provideRecipeRecommendationsCache();
  }

  public static MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory create() {
    // Returns the shared holder instance instead of allocating, so every create() call gives the
    // same factory.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<RecipeRecommendations> provideRecipeRecommendationsCache() {
    return Preconditions.checkNotNullFromProvides(MyDaySummaryModule.provideRecipeRecommendationsCache());
  }

  /**
   * The JVM initializes this holder class once, on first access, so INSTANCE is built lazily
   * without explicit locking.
   */
  private static final class InstanceHolder {
    static final MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory INSTANCE = new MyDaySummaryModule_ProvideRecipeRecommendationsCacheFactory();
  }
}
