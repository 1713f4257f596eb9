/*
 * Supplies a FoodLogViewHolder with its TrackedItemViewModel. injectMembers takes one from the
 * provider kept since construction, and the static method assigns one the caller already has.
 */
package com.belvarex.food.foodlog.adapter;

import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FoodLogViewHolder_MembersInjector implements MembersInjector<FoodLogViewHolder> {
  private final Provider<TrackedItemViewModel> trackedItemViewModelProvider;

  public FoodLogViewHolder_MembersInjector(
      Provider<TrackedItemViewModel> trackedItemViewModelProvider) {
    this.trackedItemViewModelProvider = trackedItemViewModelProvider;
  }

  @Override
  public void injectMembers(FoodLogViewHolder instance) {
    // Asks the provider once per holder, so whether holders share a view model depends on that
    // provider's binding.
    instance.trackedItemViewModel = trackedItemViewModelProvider.get();
  }

  public static void injectTrackedItemViewModel(
      FoodLogViewHolder instance, TrackedItemViewModel trackedItemViewModel) {
    instance.trackedItemViewModel = trackedItemViewModel;
  }
}
