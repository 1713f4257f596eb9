/*
 * Builds the search view model by passing an already resolved repository and three filter use
 * cases to SearchContentModule's provide method.
 */
package com.belvarex.mole.search.di;

import com.belvarex.mole.search.data.repository.SearchRepository;
import com.belvarex.mole.search.domain.FilterParamUseCase;
import com.belvarex.mole.search.domain.FilterStateUseCase;
import com.belvarex.mole.search.domain.FilterUpdateUseCase;
import com.belvarex.mole.search.ui.SearchScreenViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideSearchViewModelFactory {
  public static SearchScreenViewModel provideSearchViewModel(SearchContentModule instance,
      SearchRepository searchRepository, FilterStateUseCase filterStateUseCase,
      FilterUpdateUseCase filterUpdateUseCase, FilterParamUseCase filterParamUseCase) {
    // A null result from the module becomes a NullPointerException here, so callers never receive
    // a null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchViewModel(searchRepository, filterStateUseCase, filterUpdateUseCase, filterParamUseCase));
  }
}
