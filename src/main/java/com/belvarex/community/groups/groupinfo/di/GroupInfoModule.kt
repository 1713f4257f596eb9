/*
 * Builds the group info and member list object chains by hand. A repository wraps the network
 * services, a use case wraps that repository, and a view model factory wraps that use case. Each
 * provider constructs a new instance on every call, so any sharing of instances depends on the
 * caller.
 */
package com.belvarex.community.groups.groupinfo.di

import com.belvarex.community.groups.common.network.GroupsSearchService
import com.belvarex.community.groups.common.network.GroupsService
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.groups.groupinfo.domain.GroupInfoRepository
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListRepository
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase

class GroupInfoModule {

    fun provideGroupInfoRepository(groupsService: GroupsService): GroupInfoRepository {
        return GroupInfoRepository(groupsService)
    }

    fun provideGroupInfoUseCase(
        repository: GroupInfoRepository,
        groupsEntryUseCase: GroupsEntryUseCase
    ): GroupInfoUseCase {
        // The group info use case also takes the groups entry use case, which it queries after a
        // join to decide whether this was the first group joined.
        return GroupInfoUseCase(repository, groupsEntryUseCase)
    }

    fun provideGroupInfoViewModelFactory( useCase: GroupInfoUseCase ) : GroupInfoViewModelFactory{
        return GroupInfoViewModelFactory(useCase)
    }

    /** Member List Use Case Related Providers **/
    fun provideMemberListRepository(
        groupsService: GroupsService,
        groupsSearchService: GroupsSearchService
    ): MemberListRepository {
        return MemberListRepository(groupsService, groupsSearchService)
    }

    fun provideMemberListUseCase(
        repository: MemberListRepository
    ): MemberListUseCase {
        return MemberListUseCase(repository)
    }

    fun provideMemberListViewModelFactory(useCase: MemberListUseCase) : MemberListViewModelFactory{
        return MemberListViewModelFactory(useCase)
    }
}
