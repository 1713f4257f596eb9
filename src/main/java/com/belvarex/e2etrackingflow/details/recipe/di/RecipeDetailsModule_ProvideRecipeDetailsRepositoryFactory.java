/*
 * Supplies a DetailsDataRepository typed to Recipe from a RecipeDetailsNetworkSource. get()
 * resolves the source from sourceProvider and passes it to the static method, which calls the
 * module's provider method. The Recipe type parameter keeps this factory separate from the Food
 * and Meal repository factories.
 */
package com.belvarex.e2etrackingflow.details.recipe.di;

import com.belvarex.e2etrackingflow.data.models.Recipe;
import com.belvarex.e2etrackingflow.details.recipe.data.RecipeDetailsNetworkSource;
import com.belvarex.food.details.data.DetailsDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeDetailsModule_ProvideRecipeDetailsRepositoryFactory implements Factory<DetailsDataRepository<Recipe>> {
  private final RecipeDetailsModule module;

  private final Provider<RecipeDetailsNetworkSource> sourceProvider;

  public RecipeDetailsModule_ProvideRecipeDetailsRepositoryFactory(RecipeDetailsModule module,
      Provider<RecipeDetailsNetworkSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DetailsDataRepository<Recipe> get() {
    // The source is fetched on every call; this class holds no repository between calls.
    return provideRecipeDetailsRepository(module, sourceProvider.get());
  }

  public static DetailsDataRepository<Recipe> provideRecipeDetailsRepository(
      RecipeDetailsModule instance, RecipeDetailsNetworkSource source) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeDetailsRepository(source));
  }
}
