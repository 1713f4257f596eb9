/*
 * Returns a filter-state use case from SearchContentModule, failing with a NullPointerException if
 * the module's provide method returns null.
 */
package com.belvarex.mole.search.di;

import com.belvarex.mole.search.domain.FilterStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideFilterStateUseCaseFactory {
  public static FilterStateUseCase provideFilterStateUseCase(SearchContentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterStateUseCase());
  }
}
