/*
 * Builds the ViewModelProvider.Factory for the filter dialog. get() obtains a
 * FilterDialogViewModel from its provider and passes it, together with the module kept from the
 * constructor, to the static provide method. Unlike a static module method,
 * provideFilterDialogViewModelFactory is called on that module object, so the module must be
 * supplied when this factory is built.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterDialogModule_ProvideFilterDialogViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final FilterDialogModule module;

  private final Provider<FilterDialogViewModel> filterDialogViewModelProvider;

  public FilterDialogModule_ProvideFilterDialogViewModelFactoryFactory(FilterDialogModule module,
      Provider<FilterDialogViewModel> filterDialogViewModelProvider) {
    this.module = module;
    this.filterDialogViewModelProvider = filterDialogViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFilterDialogViewModelFactory(module, filterDialogViewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideFilterDialogViewModelFactory(
      FilterDialogModule module, FilterDialogViewModel model) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideFilterDialogViewModelFactory(model));
  }
}
