/*
 * Turns a JoinRequestsRepository into a JoinRequestsUseCase through the supplied module instance;
 * the Preconditions check makes a null return from that module method fail immediately rather than
 * reach callers.
 */
package com.belvarex.community.groups.requests.di;

import com.belvarex.community.groups.requests.domain.JoinRequestsRepository;
import com.belvarex.community.groups.requests.domain.JoinRequestsUseCase;

import dagger.internal.Preconditions;

public final class JoinRequestsModule_ProvideJoinRequestsUseCaseFactory {
    public static JoinRequestsUseCase provideJoinRequestsUseCase(JoinRequestsModule joinRequestsModule, JoinRequestsRepository joinRequestsRepository) {
        return Preconditions.checkNotNullFromProvides(joinRequestsModule.provideJoinRequestsUseCase(joinRequestsRepository));
    }
}
