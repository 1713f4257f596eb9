/*
 * Builds a BrowseGroupsUseCase from a GroupsRepository and a FeatureManager, each drawn from its
 * own provider, by calling BrowseGroupsModule's provide method. get() reads both providers on each
 * call, repository first. The static helper does the same step for callers that already hold all
 * three objects. Both paths turn a null result into a NullPointerException.
 */
package com.belvarex.community.groups.browsegroups.common.di;

import com.belvarex.community.groups.browsegroups.common.domain.BrowseGroupsUseCase;
import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.foundation.auth.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseGroupsModule_ProvideBrowseGroupsUseCaseFactory implements Factory<BrowseGroupsUseCase> {
  private BrowseGroupsModule module;

  private Provider<GroupsRepository> repositoryProvider;

  private Provider<FeatureManager> featureManagerProvider;

  public BrowseGroupsModule_ProvideBrowseGroupsUseCaseFactory(BrowseGroupsModule module,
      Provider<GroupsRepository> repositoryProvider, Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public BrowseGroupsUseCase get() {
    // Both dependencies are fetched on every get(), so each call may build a new use case from
    // whatever instances the providers return at that time.
    return proxyProvideBrowseGroupsUseCase(module, repositoryProvider.get(), featureManagerProvider.get());
  }

  public static BrowseGroupsUseCase proxyProvideBrowseGroupsUseCase(BrowseGroupsModule instance,
      GroupsRepository repository, FeatureManager featureManager) {
    return Preconditions.checkNotNull(
        instance.provideBrowseGroupsUseCase(repository, featureManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
