/*
 * Passes a MainRecipesFilteringViewModel to MainRecipesFilteringModule to get a
 * ViewModelProvider.Factory for it.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.MainRecipesFilteringViewModel;

import dagger.internal.Preconditions;

public final class MainRecipesFilteringModule_ProvideViewModelFactory {
  public static ViewModelProvider.Factory provideViewModel(
      MainRecipesFilteringViewModel mainRecipesFilteringViewModel) {
    // A null factory from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MainRecipesFilteringModule.provideViewModel(mainRecipesFilteringViewModel));
  }
}
