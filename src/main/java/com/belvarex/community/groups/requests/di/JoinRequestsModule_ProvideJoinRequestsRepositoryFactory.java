/*
 * Builds a JoinRequestsRepository from a GroupsService through the supplied module instance, and
 * Dagger's null check fails at once if the module returns null instead of an object.
 */
package com.belvarex.community.groups.requests.di;

import com.belvarex.community.groups.common.network.GroupsService;
import com.belvarex.community.groups.requests.domain.JoinRequestsRepository;

import dagger.internal.Preconditions;

public final class JoinRequestsModule_ProvideJoinRequestsRepositoryFactory {
    public static JoinRequestsRepository provideJoinRequestsRepository(JoinRequestsModule joinRequestsModule, GroupsService groupsService) {
        return Preconditions.checkNotNullFromProvides(joinRequestsModule.provideJoinRequestsRepository(groupsService));
    }
}
