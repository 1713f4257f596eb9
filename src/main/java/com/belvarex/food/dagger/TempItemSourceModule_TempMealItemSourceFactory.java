/*
 * Dagger factory for the temporary meal-item source, built like the ingredient one: the module
 * stored at construction is handed on each get to the static method, which calls
 * tempMealItemSource and rejects null.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.meals.model.MealItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TempItemSourceModule_TempMealItemSourceFactory implements Factory<TempItemSource<MealItem>> {
  private final TempItemSourceModule module;

  public TempItemSourceModule_TempMealItemSourceFactory(TempItemSourceModule module) {
    this.module = module;
  }

  @Override
  public TempItemSource<MealItem> get() {
    return tempMealItemSource(module);
  }

  public static TempItemSourceModule_TempMealItemSourceFactory create(TempItemSourceModule module) {
    return new TempItemSourceModule_TempMealItemSourceFactory(module);
  }

  /**
   * Holds no state of its own, so every call goes back to the module.
   */
  public static TempItemSource<MealItem> tempMealItemSource(TempItemSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.tempMealItemSource());
  }
}
