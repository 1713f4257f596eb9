/*
 * Blocks a user and returns that user's resulting profile.
 */
package com.belvarex.community.connect.replies.domain

import com.belvarex.community.user.model.CommunityUser

interface BlockUserUseCase {
    suspend fun blockUser(userId: String): CommunityUser

}
