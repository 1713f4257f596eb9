/*
 * Fills the two injected fields of FoodLogFragment from Dagger providers. injectMembers takes a
 * fresh value from each provider, view model first and then feature manager, and assigns it
 * through the static helpers. These write the package-private fields directly, so this class has
 * to stay in the fragment's package. FoodLogFragment.onCreate starts the injection through its
 * component.
 */
package com.belvarex.food.foodlog.views;

import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodLogFragment_MembersInjector implements MembersInjector<FoodLogFragment> {
  private final Provider<FoodLogViewModel> foodLogViewModelProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public FoodLogFragment_MembersInjector(Provider<FoodLogViewModel> foodLogViewModelProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.foodLogViewModelProvider = foodLogViewModelProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<FoodLogFragment> create(
      Provider<FoodLogViewModel> foodLogViewModelProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new FoodLogFragment_MembersInjector(foodLogViewModelProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(FoodLogFragment instance) {
    injectFoodLogViewModel(instance, foodLogViewModelProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Can also be called on its own to set a single field, for example to supply a different view
   * model.
   */
  public static void injectFoodLogViewModel(FoodLogFragment instance,
      FoodLogViewModel foodLogViewModel) {
    instance.foodLogViewModel = foodLogViewModel;
  }

  public static void injectFeatureManager(FoodLogFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
