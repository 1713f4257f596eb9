/*
 * Builds the recipe details repository by passing the network source, local source and both model
 * managers, in that order, to the module instance's provide method. The result is checked before
 * it is returned, so a module that returns null fails at once instead of handing null to whatever
 * depends on the repository.
 */
package com.belvarex.food.details.di;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.details.data.DetailsDataRepository;
import com.belvarex.food.details.recipe.data.RecipeDetailsLocalSource;
import com.belvarex.food.details.recipe.data.RecipeDetailsNetworkSource;
import com.belvarex.food.recipes.model.Recipe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RecipeDetailsRepositoryModule_ProvideRecipeDetailsRepositoryFactory implements Factory<DetailsDataRepository<Recipe>> {
  public static DetailsDataRepository<Recipe> provideRecipeDetailsRepository(
      RecipeDetailsRepositoryModule instance, RecipeDetailsNetworkSource networkSource,
      RecipeDetailsLocalSource localSource, ModelManagerFoods modelManagerFoods,
      ModelManagerTracking modelManagerTracking) {
    // Throws a NullPointerException when the module method returns null; otherwise it returns the
    // repository unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeDetailsRepository( networkSource, localSource, modelManagerFoods, modelManagerTracking));
  }
}
