/*
 * Supplies a Filter by calling provideFilter on the module instance it holds; it needs no other
 * dependency.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.di;

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterDialogModule_ProvideFilterFactory implements Factory<Filter> {
  private final FilterDialogModule module;

  public FilterDialogModule_ProvideFilterFactory(FilterDialogModule module) {
    this.module = module;
  }

  @Override
  public Filter get() {
    return provideFilter(module);
  }

  public static Filter provideFilter(FilterDialogModule module) {
    // Throws a NullPointerException if the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideFilter());
  }
}
