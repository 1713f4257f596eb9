/*
 * Supplies a GroceryListService by handing an AuthRetrofitFactory to the module's provider method.
 * get() pulls the factory from factoryProvider and delegates to the static method. The module
 * decides how the factory turns into a service; this class only resolves the input and checks the
 * output.
 */
package com.belvarex.e2etrackingflow.details.recipe.di;

import com.belvarex.food.grocerylist.data.GroceryListService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeDetailsModule_ProvideGroceryListServiceFactory implements Factory<GroceryListService> {
  private final RecipeDetailsModule module;

  private final Provider<AuthRetrofitFactory> factoryProvider;

  public RecipeDetailsModule_ProvideGroceryListServiceFactory(RecipeDetailsModule module,
      Provider<AuthRetrofitFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GroceryListService get() {
    return provideGroceryListService(module, factoryProvider.get());
  }

  public static GroceryListService provideGroceryListService(RecipeDetailsModule instance,
      AuthRetrofitFactory factory) {
    // Throws a NullPointerException if the module returns null, so a null service never reaches
    // its consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryListService(factory));
  }
}
