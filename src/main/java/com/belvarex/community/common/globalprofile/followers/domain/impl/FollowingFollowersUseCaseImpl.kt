/*
 * Fetches a page from the repository, keeps only its users and reorders them with sortUsers before
 * returning them.
 */
package com.belvarex.community.common.globalprofile.followers.domain.impl

import com.belvarex.community.common.globalprofile.followers.data.FollowingFollowersRepository
import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersUseCase
import com.belvarex.community.user.model.CommunityUser

class FollowingFollowersUseCaseImpl(
    private val repository: FollowingFollowersRepository
) : FollowingFollowersUseCase {

    /**
     * The shuffle runs on each call and only within this one page, so the same page can come back
     * in a different order every time.
     */
    override suspend fun getFollowing(
        userId: String,
        page: Int,
        count: Int?
    ): List<CommunityUser> = repository.getFollowing(
        userId = userId,
        page = page,
        count = count
    ).users.sortUsers()

    override suspend fun getFollowers(
        userId: String,
        page: Int,
        count: Int?
    ): List<CommunityUser> = repository.getFollowers(
        userId = userId,
        page = page,
        count = count
    ).users.sortUsers()
}
