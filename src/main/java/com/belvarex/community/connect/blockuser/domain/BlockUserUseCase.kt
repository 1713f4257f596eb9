/*
 * Sets the relationship with one user to BLOCK through the profile client and emits the updated
 * user.
 */
package com.belvarex.community.connect.blockuser.domain

import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

import io.reactivex.Single

class BlockUserUseCase(private val profileClient: ProfileClient) {
    fun blockUser(userId: String): Single<CommunityUser> {
        return profileClient.updateRelationship(
                userId,
                CommunityUserRelationship.BLOCK
        ).map {
            // Only the user from the response is kept; errors pass by this map untouched.
            it.user
        }
    }
}
