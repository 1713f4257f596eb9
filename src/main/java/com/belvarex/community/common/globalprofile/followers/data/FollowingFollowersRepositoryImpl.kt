/*
 * Serves the lists of users someone follows and of their followers by passing each request
 * straight to the injected ProfileClient, returning the client's Single as is with no caching,
 * mapping or threading added here.
 */
package com.belvarex.community.common.globalprofile.followers.data

import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersRepository
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.network.ProfileClient
import io.reactivex.Single

/**
 *
 * Implementation of [FollowingFollowersRepository] interface.
 *
 * @param profileClient ProfileClient API implementation.
 **/
class FollowingFollowersRepositoryImpl(private val profileClient: ProfileClient) : FollowingFollowersRepository {

    /**
     * Arguments, including a null count, reach the client unchanged, so how paging and a missing
     * count are handled is up to the client.
     */
    override fun getFollowing(userId: String,
                              page: Int,
                              count: Int?): Single<Map<String, List<ConnectUser>>?> {
        return profileClient.getFollowing(userId, page, count)
    }

    override fun getFollowers(userId: String,
                              page: Int,
                              count: Int?): Single<Map<String, List<ConnectUser>>?> {
        return profileClient
            .getFollowers(userId, page, count)
    }
}
