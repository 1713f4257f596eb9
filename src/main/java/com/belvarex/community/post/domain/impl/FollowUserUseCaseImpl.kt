/*
 * Toggles following a post's author: it reads the author's current relationship, picks the
 * opposite action, and returns the user the profile repository gives back.
 */
package com.belvarex.community.post.domain.impl

import com.belvarex.community.post.data.ProfileRepository
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.domain.FollowUserUseCase
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

class FollowUserUseCaseImpl(
    private val profileRepository: ProfileRepository
) : FollowUserUseCase {

    override suspend fun followUser(post: Post): CommunityUser {
        val relationship =
            if (post.user.relationship == CommunityUserRelationship.FOLLOWING) {
                CommunityUserRelationship.UNFOLLOW
            } else {
                CommunityUserRelationship.FOLLOW
            }

        return profileRepository.updateRelationship(post.user.uuid, relationship)
    }
}
