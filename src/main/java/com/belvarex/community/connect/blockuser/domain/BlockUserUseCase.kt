package com.belvarex.community.connect.blockuser.domain

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.model.UserRelationship
import com.belvarex.community.connect.profile.network.ProfileClient

import io.reactivex.Single

/**
 * Sends a relationship update for the given id and emits the user taken from the response's "user"
 * entry.
 */
class BlockUserUseCase(private val profileClient: ProfileClient) {
    fun blockUser(userId: String): Single<ConnectUser> {
        return profileClient.updateRelationship(
                userId,
                UserRelationship.BLOCK
        ).map {
            it["user"]
        }
    }
}
