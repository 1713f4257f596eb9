/*
 * Supplies a BrowseGroupsViewModelFactory by taking a BrowseGroupsUseCase from its provider and
 * passing it to BrowseGroupsModule's provide method. The static helper performs the same step for
 * callers that already hold the module and the use case.
 */
package com.belvarex.community.groups.browsegroups.common.di;

import com.belvarex.community.groups.browsegroups.browse.di.BrowseGroupsViewModelFactory;
import com.belvarex.community.groups.browsegroups.common.domain.BrowseGroupsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseGroupsModule_ProvideBrowseGroupsViewModelFactoryFactory implements Factory<BrowseGroupsViewModelFactory> {
  private BrowseGroupsModule module;

  private Provider<BrowseGroupsUseCase> useCaseProvider;

  public BrowseGroupsModule_ProvideBrowseGroupsViewModelFactoryFactory(
      BrowseGroupsModule module, Provider<BrowseGroupsUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BrowseGroupsViewModelFactory get() {
    // The use case is fetched again on each call, so sharing depends on how the provider is
    // scoped.
    return proxyProvideBrowseGroupsViewModelFactory(module, useCaseProvider.get());
  }

  public static BrowseGroupsViewModelFactory proxyProvideBrowseGroupsViewModelFactory(
      BrowseGroupsModule instance, BrowseGroupsUseCase useCase) {
    // A null from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideBrowseGroupsViewModelFactory(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
