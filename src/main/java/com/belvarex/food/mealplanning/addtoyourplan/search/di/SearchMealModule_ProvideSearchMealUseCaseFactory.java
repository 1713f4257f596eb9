/*
 * Supplies a SearchMealUseCase by passing a SearchMealRepository to the search module's
 * provideSearchMealUseCase; it consumes the same type that the SearchMealRepository factory in
 * this package produces.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.di;

import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealRepository;
import com.belvarex.food.mealplanning.addtoyourplan.search.domain.SearchMealUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchMealModule_ProvideSearchMealUseCaseFactory implements Factory<SearchMealUseCase> {
  private final SearchMealModule module;

  private final Provider<SearchMealRepository> repositoryProvider;

  public SearchMealModule_ProvideSearchMealUseCaseFactory(SearchMealModule module,
      Provider<SearchMealRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchMealUseCase get() {
    // The repository is resolved on every get(), and whether it is a shared instance depends on
    // the provider passed to the constructor.
    return provideSearchMealUseCase(module, repositoryProvider.get());
  }

  public static SearchMealModule_ProvideSearchMealUseCaseFactory create(SearchMealModule module,
      Provider<SearchMealRepository> repositoryProvider) {
    return new SearchMealModule_ProvideSearchMealUseCaseFactory(module, repositoryProvider);
  }

  public static SearchMealUseCase provideSearchMealUseCase(SearchMealModule module,
      SearchMealRepository repository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSearchMealUseCase(repository));
  }
}
