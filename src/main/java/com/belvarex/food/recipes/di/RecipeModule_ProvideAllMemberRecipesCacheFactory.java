/*
 * Adapts RecipeModule's all-member-recipes cache method to Dagger's Factory interface through a
 * held module instance, which each get() call reaches through the static helper.
 */
package com.belvarex.food.recipes.di;

import com.belvarex.food.common.cache.Cache;
import com.belvarex.food.common.model.ListResponse;
import com.belvarex.food.recipes.model.Recipe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvideAllMemberRecipesCacheFactory implements Factory<Cache<ListResponse<Recipe>>> {
  private final RecipeModule module;

  public RecipeModule_ProvideAllMemberRecipesCacheFactory(RecipeModule module) {  
    this.module = module;
  }

  @Override
  public Cache<ListResponse<Recipe>> get() {
    // Makes no copy or memo of the cache, so each call asks the module again.
    return provideAllMemberRecipesCache(module);
  }

  public static RecipeModule_ProvideAllMemberRecipesCacheFactory create(RecipeModule module) {
    return new RecipeModule_ProvideAllMemberRecipesCacheFactory(module);
  }

  public static Cache<ListResponse<Recipe>> provideAllMemberRecipesCache(RecipeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAllMemberRecipesCache());
  }
}
