/*
 * Fills the three dependencies of a FavoriteFoodActivity: its view model factory, food model
 * manager and search client. The constructor captures one provider per dependency, and
 * injectMembers asks each provider for a value and writes it straight into the activity's field.
 * The static methods each write one field from a value passed in, for callers that already hold
 * the object.
 */
package com.belvarex.food.favorites.presentation;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.favorites.di.FavoriteFoodViewModelFactory;
import com.belvarex.search.FoodSearchClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoriteFoodActivity_MembersInjector implements MembersInjector<FavoriteFoodActivity> {
  private final Provider<FavoriteFoodViewModelFactory> viewModelFactoryProvider;

  private final Provider<ModelManagerFoods> managerFoodsProvider;

  private final Provider<FoodSearchClient> searchClientProvider;

  public FavoriteFoodActivity_MembersInjector(
      Provider<FavoriteFoodViewModelFactory> viewModelFactoryProvider,
      Provider<ModelManagerFoods> managerFoodsProvider,
      Provider<FoodSearchClient> searchClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.managerFoodsProvider = managerFoodsProvider;
    this.searchClientProvider = searchClientProvider;
  }

  @Override
  public void injectMembers(FavoriteFoodActivity instance) {
    // Each provider is asked once per call, so injecting the same activity again replaces all
    // three references.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.managerFoods = managerFoodsProvider.get();
    instance.searchClient = searchClientProvider.get();
  }

  public static void injectViewModelFactory(
      FavoriteFoodActivity instance, FavoriteFoodViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectManagerFoods(
      FavoriteFoodActivity instance, ModelManagerFoods managerFoods) {
    instance.managerFoods = managerFoods;
  }

  public static void injectSearchClient(
      FavoriteFoodActivity instance, FoodSearchClient searchClient) {
    instance.searchClient = searchClient;
  }
}
