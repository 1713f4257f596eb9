/*
 * Supplies a SavedRecipeCountCache straight from the module's provider method, which takes no
 * arguments. get() just delegates to the static method.
 */
package com.belvarex.e2etrackingflow.details.recipe.di;

import com.belvarex.food.favorites.data.SavedRecipeCountCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeDetailsModule_ProvideSavedRecipeCountCacheFactory implements Factory<SavedRecipeCountCache> {
  private final RecipeDetailsModule module;

  /**
   * Only the module is needed, since the provider method has no dependencies to resolve.
   */
  public RecipeDetailsModule_ProvideSavedRecipeCountCacheFactory(RecipeDetailsModule module) {
    this.module = module;
  }

  @Override
  public SavedRecipeCountCache get() {
    return provideSavedRecipeCountCache(module);
  }

  public static SavedRecipeCountCache provideSavedRecipeCountCache(RecipeDetailsModule instance) {
    // A null return from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedRecipeCountCache());
  }
}
