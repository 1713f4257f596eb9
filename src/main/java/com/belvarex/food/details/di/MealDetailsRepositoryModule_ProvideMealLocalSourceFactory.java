/*
 * Builds the meal details local source from the foods model manager by delegating to the module
 * instance, and refuses a null result.
 */
package com.belvarex.food.details.di;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.details.meal.data.MealDetailsLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MealDetailsRepositoryModule_ProvideMealLocalSourceFactory implements Factory<MealDetailsLocalSource> {
  public static MealDetailsLocalSource provideMealLocalSource(MealDetailsRepositoryModule instance,
      ModelManagerFoods modelManagerFoods) {
    // A null return from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMealLocalSource( modelManagerFoods));
  }
}
