/*
 * Returns a filter-param use case from SearchContentModule, failing with a NullPointerException if
 * the module's provide method returns null.
 */
package com.belvarex.mole.search.di;

import com.belvarex.mole.search.domain.FilterParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideFilterParamUseCaseFactory {
  public static FilterParamUseCase provideFilterParamUseCase(SearchContentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterParamUseCase());
  }
}
