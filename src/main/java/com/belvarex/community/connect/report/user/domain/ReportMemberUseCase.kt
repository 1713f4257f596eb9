package com.belvarex.community.connect.report.user.domain

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.network.CommunityUserService

/**
 * A use case that reports community user
 * @property communityUserService retrieved through DI
 */
class ReportMemberUseCase(private val communityUserService: CommunityUserService) {
    /**
     * Only the user's uuid is sent with the reason; other user fields are ignored. Failures
     * propagate to the caller.
     */
    suspend fun reportMember(
        user: CommunityUser,
        reason: String
    ) = communityUserService.reportMember(user.uuid, reason)
}
