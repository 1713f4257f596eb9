/*
 * Builds the food details local source from the foods model manager by delegating to the module
 * instance, and refuses a null result.
 */
package com.belvarex.food.details.di;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.details.food.data.FoodDetailsLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FoodDetailsRepositoryModule_ProvideFoodLocalSourceFactory implements Factory<FoodDetailsLocalSource> {
  public static FoodDetailsLocalSource provideFoodLocalSource(FoodDetailsRepositoryModule instance,
      ModelManagerFoods modelManagerFoods) {
    // A null return from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodLocalSource( modelManagerFoods));
  }
}
