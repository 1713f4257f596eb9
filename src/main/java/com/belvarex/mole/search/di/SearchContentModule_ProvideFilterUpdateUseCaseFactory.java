/*
 * Returns a filter-update use case from SearchContentModule, failing with a NullPointerException
 * if the module's provide method returns null.
 */
package com.belvarex.mole.search.di;

import com.belvarex.mole.search.domain.FilterUpdateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContentModule_ProvideFilterUpdateUseCaseFactory {
  public static FilterUpdateUseCase provideFilterUpdateUseCase(SearchContentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterUpdateUseCase());
  }
}
