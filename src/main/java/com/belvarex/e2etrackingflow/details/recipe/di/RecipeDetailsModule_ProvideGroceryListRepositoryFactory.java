/*
 * Supplies a GroceryListRepository built from a GroceryListService. get() obtains the service from
 * serviceProvider and passes it to the static method, which calls the module's provider method.
 * The service comes in through a Provider, so it is requested only when a repository is asked for.
 */
package com.belvarex.e2etrackingflow.details.recipe.di;

import com.belvarex.food.grocerylist.data.GroceryListRepository;
import com.belvarex.food.grocerylist.data.GroceryListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeDetailsModule_ProvideGroceryListRepositoryFactory implements Factory<GroceryListRepository> {
  private final RecipeDetailsModule module;

  private final Provider<GroceryListService> serviceProvider;

  public RecipeDetailsModule_ProvideGroceryListRepositoryFactory(RecipeDetailsModule module,
      Provider<GroceryListService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GroceryListRepository get() {
    // No result is cached; each call resolves a service and asks the module for a new repository.
    return provideGroceryListRepository(module, serviceProvider.get());
  }

  public static GroceryListRepository provideGroceryListRepository(RecipeDetailsModule instance,
      GroceryListService service) {
    // A null return from the module method causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryListRepository(service));
  }
}
