/*
 * Builds the meal item repository from its network and local sources by delegating to the meal
 * details module instance, and returns that result only if it is non-null.
 */
package com.belvarex.food.details.di;

import com.belvarex.food.details.meal.data.MealItemDataRepository;
import com.belvarex.food.details.meal.data.MealItemLocalSource;
import com.belvarex.food.details.meal.data.MealItemNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MealDetailsRepositoryModule_ProvideMealItemRepositoryFactory implements Factory<MealItemDataRepository> {
  public static MealItemDataRepository provideMealItemRepository(MealDetailsRepositoryModule instance,
      MealItemNetworkSource networkSource, MealItemLocalSource localSource) {
    // A null return from the module raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMealItemRepository( networkSource, localSource));
  }
}
