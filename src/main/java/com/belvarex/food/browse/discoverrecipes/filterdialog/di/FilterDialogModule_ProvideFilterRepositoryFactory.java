/*
 * Exposes a FilterRepositoryImpl under the FilterRepository interface. get() obtains the
 * implementation from its provider and hands it to the module's provideFilterRepository, whose
 * result is returned as a FilterRepository.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.di;

import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepository;
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterDialogModule_ProvideFilterRepositoryFactory implements Factory<FilterRepository> {
  private final FilterDialogModule module;

  /**
   * Supplies the concrete implementation and is queried on every get() call.
   */
  private final Provider<FilterRepositoryImpl> filterRepositoryProvider;

  public FilterDialogModule_ProvideFilterRepositoryFactory(FilterDialogModule module,
      Provider<FilterRepositoryImpl> filterRepositoryProvider) {
    this.module = module;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public FilterRepository get() {
    return provideFilterRepository(module, filterRepositoryProvider.get());
  }

  public static FilterRepository provideFilterRepository(FilterDialogModule module,
      FilterRepositoryImpl impl) {
    // A null from the module method raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideFilterRepository(impl));
  }
}
