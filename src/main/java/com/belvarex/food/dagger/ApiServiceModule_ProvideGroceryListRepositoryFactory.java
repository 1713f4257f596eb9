/*
 * Supplies a GroceryListRepository by passing a resolved GroceryListService to
 * provideGroceryListRepository on the stored ApiServiceModule. Unlike the other ApiServiceModule
 * factories shown, it takes no AuthRetrofitFactory; its only input is the service. Each get()
 * resolves that service again and calls the module method once.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.grocerylist.data.GroceryListRepository;
import com.belvarex.food.grocerylist.data.GroceryListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideGroceryListRepositoryFactory implements Factory<GroceryListRepository> {
  private final ApiServiceModule module;

  /**
   * Its type is the one that the grocery list service factory in this package produces, so
   * building a repository depends on a GroceryListService binding being available.
   */
  private final Provider<GroceryListService> groceryListServiceProvider;

  public ApiServiceModule_ProvideGroceryListRepositoryFactory(ApiServiceModule module,
      Provider<GroceryListService> groceryListServiceProvider) {
    this.module = module;
    this.groceryListServiceProvider = groceryListServiceProvider;
  }

  @Override
  public GroceryListRepository get() {
    // The service is resolved on each call, so whether the repository receives a shared or a fresh
    // service depends on the provider's binding.
    return provideGroceryListRepository(module, groceryListServiceProvider.get());
  }

  public static ApiServiceModule_ProvideGroceryListRepositoryFactory create(ApiServiceModule module,
      Provider<GroceryListService> groceryListServiceProvider) {
    return new ApiServiceModule_ProvideGroceryListRepositoryFactory(module, groceryListServiceProvider);
  }

  public static GroceryListRepository provideGroceryListRepository(ApiServiceModule instance, GroceryListService groceryListService) {
    // A null repository from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryListRepository(groceryListService));
  }
}
