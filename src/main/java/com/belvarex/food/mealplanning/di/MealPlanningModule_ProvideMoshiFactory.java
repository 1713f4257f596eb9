/*
 * Supplies the Moshi instance that the meal-planning module builds in provideMoshi, the type that
 * many factories in this package and the add-to-plan package take as a provider.
 */
package com.belvarex.food.mealplanning.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MealPlanningModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final MealPlanningModule module;

  public MealPlanningModule_ProvideMoshiFactory(MealPlanningModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static MealPlanningModule_ProvideMoshiFactory create(MealPlanningModule module) {
    return new MealPlanningModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(MealPlanningModule module) {
    // A null Moshi from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMoshi());
  }
}
