/*
 * Supplies a BrowseCategoryUseCase. get() pulls a repository from its provider and passes it to
 * the module's static provide method. It does this again on every call, so any reuse of instances
 * depends on how the provider and this factory are wired, not on anything here.
 */
package com.belvarex.food.browse.browsecategory.di;

import com.belvarex.food.browse.browsecategory.data.BrowseCategoryRepository;
import com.belvarex.food.browse.browsecategory.domain.usecase.BrowseCategoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseCategoryModule_ProvideBrowseCategoryUseCaseFactory implements
    Factory<BrowseCategoryUseCase> {
  private final Provider<BrowseCategoryRepository> providerProvider;

  public BrowseCategoryModule_ProvideBrowseCategoryUseCaseFactory(
      Provider<BrowseCategoryRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public BrowseCategoryUseCase get() {
    return provideBrowseCategoryUseCase(providerProvider.get());
  }

  public static BrowseCategoryUseCase provideBrowseCategoryUseCase(
      BrowseCategoryRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(BrowseCategoryModule.provideBrowseCategoryUseCase(repository));
  }
}
