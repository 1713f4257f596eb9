/*
 * Builds a GroupsSearchViewModelFactory by passing a GroupsSearchUseCase from its provider into
 * the provider method of GroupsSearchModule. The module and the provider are fixed in the
 * constructor and reused by every get call.
 */
package com.belvarex.community.groups.search.di;

import com.belvarex.community.groups.search.domain.GroupsSearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsSearchModule_ProvideGroupsSearchViewModelFactoryFactory implements Factory<GroupsSearchViewModelFactory> {
  private Provider<GroupsSearchUseCase> useCaseProvider;
  private GroupsSearchModule module;

  public GroupsSearchModule_ProvideGroupsSearchViewModelFactoryFactory(GroupsSearchModule module,
      Provider<GroupsSearchUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public GroupsSearchViewModelFactory get() {
    // Each call pulls a fresh use case and calls the module anew, so repeated gets may return
    // distinct factories.
    return proxyProvideGroupsSearchViewModelFactory(module, useCaseProvider.get());
  }

  public static GroupsSearchViewModelFactory proxyProvideGroupsSearchViewModelFactory(GroupsSearchModule instance,
      GroupsSearchUseCase type) {
    // A null from the module becomes a NullPointerException with this message rather than being
    // passed on.
    return Preconditions.checkNotNull(instance.provideGroupsSearchViewModelFactory(type), "Cannot return null from a non-@Nullable @Provides method");
  }
}
