/*
 * Supplies a CreateRecipeUseCase by giving a RecipeService from serviceProvider to the module's
 * provider method. get() resolves the service and delegates to the static method. The static
 * method calls the module and rejects a null result, and it can also be called directly with a
 * service already in hand.
 */
package com.belvarex.e2etrackingflow.details.recipe.di;

import com.belvarex.e2etrackingflow.data.RecipeService;
import com.belvarex.e2etrackingflow.details.recipe.domain.CreateRecipeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeDetailsModule_ProvideCreateRecipeUseCaseFactory implements Factory<CreateRecipeUseCase> {
  private final RecipeDetailsModule module;

  private final Provider<RecipeService> serviceProvider;

  public RecipeDetailsModule_ProvideCreateRecipeUseCaseFactory(RecipeDetailsModule module,
      Provider<RecipeService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CreateRecipeUseCase get() {
    return provideCreateRecipeUseCase(module, serviceProvider.get());
  }

  public static CreateRecipeUseCase provideCreateRecipeUseCase(RecipeDetailsModule instance,
      RecipeService service) {
    // checkNotNullFromProvides raises a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateRecipeUseCase(service));
  }
}
