/*
 * Supplies a SearchMealRepository built by the search module from Android Resources, which get()
 * fetches from its provider on every call.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.di;

import android.content.res.Resources;

import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchMealModule_ProvideSearchMealRepositoryFactory implements Factory<SearchMealRepository> {
  private final SearchMealModule module;

  /**
   * The Resources provider is the only dependency, so the module method receives nothing else from
   * this factory when it builds the repository.
   */
  private final Provider<Resources> resourcesProvider;

  public SearchMealModule_ProvideSearchMealRepositoryFactory(SearchMealModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SearchMealRepository get() {
    return provideSearchMealRepository(module, resourcesProvider.get());
  }

  public static SearchMealModule_ProvideSearchMealRepositoryFactory create(
      SearchMealModule module, Provider<Resources> resourcesProvider) {
    return new SearchMealModule_ProvideSearchMealRepositoryFactory(module, resourcesProvider);
  }

  public static SearchMealRepository provideSearchMealRepository(SearchMealModule module,
      Resources resources) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(module.provideSearchMealRepository(resources));
  }
}
