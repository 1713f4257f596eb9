/*
 * Wraps the repository calls for the presentation layer. It takes the "users" entry out of each
 * result map and reorders that list so users with an avatar come first. Both methods share the
 * same sort step.
 */
package com.belvarex.community.common.globalprofile.followers.domain

import com.belvarex.community.common.globalprofile.followers.presentation.FollowingFollowersUseCase
import com.belvarex.community.connect.profile.model.ConnectUser

import io.reactivex.Single

class FollowingFollowersUseCaseImpl(private val repository: FollowingFollowersRepository)
    : FollowingFollowersUseCase {

    override fun getFollowing(userId: String, page: Int, count: Int?): Single<List<ConnectUser>> {
        // A map without a "users" key gives null here, which sortUsers turns into an empty list
        // instead of an error.
        return repository.getFollowing(userId, page, count)
                .map { userMap -> sortUsers(userMap["users"]) }
    }

    override fun getFollowers(userId: String, page: Int, count: Int?): Single<List<ConnectUser>> {
        return repository.getFollowers(userId, page, count)
                .map { userMap -> sortUsers(userMap["users"]) }
    }

    // Users with an avatar come first; each group is shuffled on its own.
    private fun sortUsers(connectUsers: List<ConnectUser>?): List<ConnectUser> {
        // Example: [A no avatar, B avatar, C avatar] becomes B and C in random order, then A. The
        // order within each group changes on every call.
        connectUsers?.let {
            val avatarUserList = it.filter { it.avatarURL != null }.shuffled()
            val noAvatarUserList = it.filter { it.avatarURL == null }.shuffled()
            return avatarUserList + noAvatarUserList
        }

        // Reached only when the "users" entry was null.
        return emptyList()
    }
}
