/*
 * Looks up users by username and changes relationships, sending the new relationship as a
 * one-entry map under the key status.
 */
package com.belvarex.community.post.data

import com.belvarex.community.post.data.network.ConnectUserService
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

class ProfileRepository(private val connectUserService: ConnectUserService) {

  suspend fun getUserByUsername(username: String): CommunityUser? {
    return connectUserService.getUserByUsername(username).user
  }

  /**
   * Sends the same request as updateRelationship with BLOCK, but returns the raw service result
   * rather than its user.
   */
  suspend fun blockUser(userId: String) =
    connectUserService.updateRelationship(userId, mapOf("status" to CommunityUserRelationship.BLOCK))

  suspend fun updateRelationship(userId: String, relationship: CommunityUserRelationship): CommunityUser =
    connectUserService.updateRelationship(userId, mapOf("status" to relationship)).user
}
