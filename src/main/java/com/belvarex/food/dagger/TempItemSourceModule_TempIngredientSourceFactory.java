/*
 * Dagger factory that supplies the temporary ingredient item source: get passes the stored module
 * to the static method, which calls the module's tempIngredientSource and throws rather than
 * return null.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.data.TempItemSource;
import com.belvarex.food.recipes.model.Ingredient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TempItemSourceModule_TempIngredientSourceFactory implements Factory<TempItemSource<Ingredient>> {
  private final TempItemSourceModule module;

  public TempItemSourceModule_TempIngredientSourceFactory(TempItemSourceModule module) {
    this.module = module;
  }

  @Override
  public TempItemSource<Ingredient> get() {
    return tempIngredientSource(module);
  }

  public static TempItemSourceModule_TempIngredientSourceFactory create(
      TempItemSourceModule module) {
    return new TempItemSourceModule_TempIngredientSourceFactory(module);
  }

  /**
   * Callable directly with any module instance; nothing is cached here, so each call asks the
   * module again.
   */
  public static TempItemSource<Ingredient> tempIngredientSource(TempItemSourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.tempIngredientSource());
  }
}
