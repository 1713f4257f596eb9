/*
 * Supplies a BrowseCategoriesViewModelFactory by taking a BrowseGroupsUseCase from its provider
 * and passing it to BrowseGroupsModule's provide method. get() does this on each call. The static
 * helper performs the same step for callers that already hold the module and the use case.
 */
package com.belvarex.community.groups.browsegroups.common.di;

import com.belvarex.community.groups.browsegroups.categories.di.BrowseCategoriesViewModelFactory;
import com.belvarex.community.groups.browsegroups.common.domain.BrowseGroupsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseGroupsModule_ProvideBrowseCategoriesViewModelFactoryFactory implements Factory<BrowseCategoriesViewModelFactory> {
  private BrowseGroupsModule module;

  private Provider<BrowseGroupsUseCase> useCaseProvider;

  public BrowseGroupsModule_ProvideBrowseCategoriesViewModelFactoryFactory(
      BrowseGroupsModule module, Provider<BrowseGroupsUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BrowseCategoriesViewModelFactory get() {
    // The use case is fetched again on each call, so sharing depends on how the provider is
    // scoped.
    return proxyProvideBrowseCategoriesViewModelFactory(module, useCaseProvider.get());
  }

  public static BrowseCategoriesViewModelFactory proxyProvideBrowseCategoriesViewModelFactory(
      BrowseGroupsModule instance, BrowseGroupsUseCase useCase) {
    // A null from the module is rejected here with a NullPointerException that carries the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideBrowseCategoriesViewModelFactory(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
