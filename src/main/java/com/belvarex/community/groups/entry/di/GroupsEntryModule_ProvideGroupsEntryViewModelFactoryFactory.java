/*
 * Supplies a GroupsEntryViewModelFactory by handing a GroupsEntryUseCase, taken from a provider,
 * to the provider method of GroupsEntryModule.
 */
package com.belvarex.community.groups.entry.di;

import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsEntryModule_ProvideGroupsEntryViewModelFactoryFactory implements Factory<GroupsEntryViewModelFactory> {
    private Provider<GroupsEntryUseCase> useCaseProvider;
    private GroupsEntryModule module;

    @Override
    public GroupsEntryViewModelFactory get() {
        // Every get call fetches a use case and asks the module again, so no factory is cached
        // here.
        return proxyProvideGroupsEntryViewModelFactory(module, useCaseProvider.get());
    }

    public static GroupsEntryViewModelFactory proxyProvideGroupsEntryViewModelFactory(GroupsEntryModule instance,
                                                                                      GroupsEntryUseCase type) {
        // If the module method returns null, this throws a NullPointerException with the given
        // message, so consumers never receive a null factory.
        return Preconditions.checkNotNull(instance.provideGroupsEntryViewModelFactory(type), "Cannot return null from a non-@Nullable @Provides method");
    }
}
