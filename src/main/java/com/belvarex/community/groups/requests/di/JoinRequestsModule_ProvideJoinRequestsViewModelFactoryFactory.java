/*
 * Gets a JoinRequestsViewModelFactory from the module's provider method using the use case passed
 * in, and throws an exception when that provider returns null.
 */
package com.belvarex.community.groups.requests.di;

import com.belvarex.community.groups.requests.domain.JoinRequestsUseCase;

import dagger.internal.Preconditions;

public final class JoinRequestsModule_ProvideJoinRequestsViewModelFactoryFactory {
    public static JoinRequestsViewModelFactory provideJoinRequestsViewModelFactory(JoinRequestsModule joinRequestsModule, JoinRequestsUseCase joinRequestsUseCase) {
        return Preconditions.checkNotNullFromProvides(joinRequestsModule.provideJoinRequestsViewModelFactory(joinRequestsUseCase));
    }
}
