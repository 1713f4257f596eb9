/*
 * Supplies RecipeModule's saved recipe count cache through the Factory interface, calling the
 * module again on every get().
 */
package com.belvarex.food.recipes.di;

import com.belvarex.food.favorites.data.SavedRecipeCountCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvideSavedRecipeCountCacheFactory implements Factory<SavedRecipeCountCache> {
  private final RecipeModule module;

  public RecipeModule_ProvideSavedRecipeCountCacheFactory(RecipeModule module) {  
    this.module = module;
  }

  @Override
  public SavedRecipeCountCache get() {
    return provideSavedRecipeCountCache(module);
  }

  public static RecipeModule_ProvideSavedRecipeCountCacheFactory create(RecipeModule module) {
    return new RecipeModule_ProvideSavedRecipeCountCacheFactory(module);
  }

  public static SavedRecipeCountCache provideSavedRecipeCountCache(RecipeModule instance) {
    // Rejects a null cache from the module with NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedRecipeCountCache());
  }
}
