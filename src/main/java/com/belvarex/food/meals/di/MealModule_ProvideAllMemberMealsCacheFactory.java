/*
 * Adapts MealModule's all-member-meals cache method to Dagger's Factory interface. Each get() call
 * reaches the module through the static helper, which rejects a null result before returning it.
 */
package com.belvarex.food.meals.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.meals.model.Meal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealModule_ProvideAllMemberMealsCacheFactory implements Factory<Cache<ListResponse<Meal>>> {
  private final MealModule module;

  public MealModule_ProvideAllMemberMealsCacheFactory(MealModule module) {
    this.module = module;
  }

  @Override
  public Cache<ListResponse<Meal>> get() {
    return provideAllMemberMealsCache(module);
  }

  public static MealModule_ProvideAllMemberMealsCacheFactory create(MealModule module) {
    return new MealModule_ProvideAllMemberMealsCacheFactory(module);
  }

  /**
   * Nothing here caches the result, so every call runs the module method again, and a null from it
   * raises NullPointerException through checkNotNullFromProvides.
   */
  public static Cache<ListResponse<Meal>> provideAllMemberMealsCache(MealModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAllMemberMealsCache());
  }
}
