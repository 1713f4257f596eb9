/*
 * Supplies the groups networking and domain objects. Each service is built from the shared
 * AuthRetrofitFactory with a Moshi converter and communityClient as the client builder hook.
 * GroupsService and GroupsSearchServiceV2 target the CONNECT_GROUPS host, while
 * GroupsSearchService targets CMX. The repository is assembled from GroupsService and
 * GroupsSearchServiceV2, and the user groups use case is built from that repository. So the
 * services must exist before the repository, and the repository before the use case.
 */
package com.belvarex.community.groups.common.di

import com.belvarex.community.client.communityClient
import com.belvarex.community.groups.browsegroups.common.domain.GetUserGroupsUseCase
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.community.groups.common.network.GroupsSearchService
import com.belvarex.community.groups.common.network.GroupsSearchServiceV2
import com.belvarex.community.groups.common.network.GroupsService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import retrofit2.converter.moshi.MoshiConverterFactory

class GroupsModule {

    /**
     * Fixes the JVM name of this internal provider, so code outside Kotlin reaches it by this
     * exact string.
     */
    @JvmName("provideGroupsRepository\$_community")
    internal fun provideGroupsRepository(
        groupsService: GroupsService,
        groupsSearchServiceV2: GroupsSearchServiceV2,
    ): GroupsRepository {
        return GroupsRepository(groupsService, groupsSearchServiceV2)
    }

    fun provideGroupsService(retrofitFactory: AuthRetrofitFactory): GroupsService {
        return retrofitFactory.getRetrofit(Host.CONNECT_GROUPS.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient).create(GroupsService::class.java)
    }

    fun provideGroupSearchService(retrofitFactory: AuthRetrofitFactory): GroupsSearchService {
        // Unlike the other two services, this one points at the CMX base URL.
        return retrofitFactory.getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient).create(GroupsSearchService::class.java)
    }

    fun provideGroupSearchServiceV2(retrofitFactory: AuthRetrofitFactory): GroupsSearchServiceV2 {
        return retrofitFactory.getRetrofit(Host.CONNECT_GROUPS.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
            .create(GroupsSearchServiceV2::class.java)
    }

    @JvmName("provideGetUserGroupsUseCase\$_community")
    internal fun provideGetUserGroupsUseCase(
        repository: GroupsRepository
    ): GetUserGroupsUseCase {
        return GetUserGroupsUseCase(repository)
    }
}
