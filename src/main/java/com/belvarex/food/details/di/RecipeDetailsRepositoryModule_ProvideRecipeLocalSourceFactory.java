/*
 * Builds the recipe details local source from the foods model manager and the member and saved
 * recipe count caches by delegating to the module instance. The result goes back only if it is
 * non-null.
 */
package com.belvarex.food.details.di;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.details.recipe.data.RecipeDetailsLocalSource;
import com.belvarex.food.favorites.data.MemberRecipeCountCache;
import com.belvarex.food.favorites.data.SavedRecipeCountCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RecipeDetailsRepositoryModule_ProvideRecipeLocalSourceFactory implements Factory<RecipeDetailsLocalSource> {
  public static RecipeDetailsLocalSource provideRecipeLocalSource(
      RecipeDetailsRepositoryModule instance, ModelManagerFoods modelManagerFoods,
      MemberRecipeCountCache memberRecipeCountCache, SavedRecipeCountCache savedRecipeCountCache) {
    // The three dependencies are passed on in the order the module method declares; a null result
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeLocalSource( modelManagerFoods, memberRecipeCountCache, savedRecipeCountCache));
  }
}
