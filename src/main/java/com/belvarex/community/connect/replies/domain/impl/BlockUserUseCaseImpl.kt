/*
 * Blocks a user by setting the relationship to BLOCK through the profile client and returns the
 * user object from that response.
 */
package com.belvarex.community.connect.replies.domain.impl

import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.replies.domain.BlockUserUseCase
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import kotlinx.coroutines.rx2.await

class BlockUserUseCaseImpl(
    private val profileClient: ProfileClient
) : BlockUserUseCase  {
    override suspend fun blockUser(userId: String): CommunityUser {
        // `await` suspends until the Rx call emits, and rethrows any error it signals to the
        // caller.
        val response = profileClient.updateRelationship(userId, CommunityUserRelationship.BLOCK).await()
        return  response.user
    }


}
