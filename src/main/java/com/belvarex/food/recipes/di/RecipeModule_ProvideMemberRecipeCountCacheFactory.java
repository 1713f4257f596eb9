/*
 * Hands out RecipeModule's member recipe count cache, calling the module on each get() and
 * rejecting a null result.
 */
package com.belvarex.food.recipes.di;

import com.belvarex.food.favorites.data.MemberRecipeCountCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvideMemberRecipeCountCacheFactory implements Factory<MemberRecipeCountCache> {
  private final RecipeModule module;

  public RecipeModule_ProvideMemberRecipeCountCacheFactory(RecipeModule module) {  
    this.module = module;
  }

  @Override
  public MemberRecipeCountCache get() {
    return provideMemberRecipeCountCache(module);
  }

  public static RecipeModule_ProvideMemberRecipeCountCacheFactory create(RecipeModule module) {
    return new RecipeModule_ProvideMemberRecipeCountCacheFactory(module);
  }

  public static MemberRecipeCountCache provideMemberRecipeCountCache(RecipeModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMemberRecipeCountCache());
  }
}
