/*
 * Data source contract: each call returns one map for a page of a user's following or followers,
 * keyed by list name.
 */
package com.belvarex.community.common.globalprofile.followers.domain

import com.belvarex.community.connect.profile.model.ConnectUser

import io.reactivex.Single

interface FollowingFollowersRepository {

    fun getFollowing(userId: String, page: Int, count: Int?): Single<Map<String, List<ConnectUser>>>

    fun getFollowers(userId: String, page: Int, count: Int?): Single<Map<String, List<ConnectUser>>>

}
