/*
 * Builds a FollowRequestUseCase from a ProfileService and a CommunityUserManager that the caller
 * supplies.
 */
package com.belvarex.community.connect.profile.followrequest.di

import com.belvarex.community.connect.profile.followrequest.domain.FollowRequestUseCase
import com.belvarex.community.connect.profile.network.ProfileService
import com.belvarex.community.user.manager.CommunityUserManager

class FollowRequestModule {

    /**
     * Builds a new use case on every call, and its inferred return type is FollowRequestUseCase.
     */
    fun provideFollowRequestUseCase(
        profileService: ProfileService,
        communityUserManager: CommunityUserManager
    ) = FollowRequestUseCase(
            profileService,
            communityUserManager
    )
}
