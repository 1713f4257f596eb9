/*
 * Assembles a GroupsSearchUseCase from a groups repository, the user manager and a
 * Region.Provider. All three go to the module instance in the same order, and Dagger's
 * Preconditions check rejects a null result.
 */
package com.belvarex.community.groups.search.di;

import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;

import dagger.internal.Preconditions;

public final class GroupsSearchModule_ProvideGroupsSearchUseCaseFactory {
    public static GroupsSearchUseCase provideGroupsSearchUseCase(GroupsSearchModule groupsSearchModule, GroupsRepository groupsRepository, UserManager userManager, Region.Provider provider) {
        return Preconditions.checkNotNullFromProvides(groupsSearchModule.provideGroupsSearchUseCase(groupsRepository, userManager, provider));
    }
}
