/*
 * Builds the meal details repository by passing the network source, local source and both model
 * managers, in that order, to the module instance's provide method. The result is checked before
 * it is returned, so a module that returns null fails at once instead of handing null to whatever
 * depends on the repository.
 */
package com.belvarex.food.details.di;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.meal.data.MealDetailsLocalSource;
import com.belvarex.food.details.meal.data.MealDetailsNetworkSource;
import com.belvarex.food.meals.model.Meal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MealDetailsRepositoryModule_ProvideMealDetailsRepositoryFactory implements Factory<DetailsDataRepository<Meal>> {
  public static DetailsDataRepository<Meal> provideMealDetailsRepository(
      MealDetailsRepositoryModule instance, MealDetailsNetworkSource networkSource,
      MealDetailsLocalSource localSource, ModelManagerFoods modelManagerFoods,
      ModelManagerTracking modelManagerTracking) {
    // Throws a NullPointerException when the module method returns null; otherwise it returns the
    // repository unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideMealDetailsRepository( networkSource, localSource, modelManagerFoods, modelManagerTracking));
  }
}
