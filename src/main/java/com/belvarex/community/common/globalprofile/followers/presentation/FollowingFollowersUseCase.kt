/*
 * Contract the presentation layer calls to fetch one page of a user's following or followers as a
 * flat list.
 */
package com.belvarex.community.common.globalprofile.followers.presentation

import com.belvarex.community.connect.profile.model.ConnectUser

import io.reactivex.Single

interface FollowingFollowersUseCase {

    fun getFollowing(userId: String, page: Int, count: Int?): Single<List<ConnectUser>>

    fun getFollowers(userId: String, page: Int, count: Int?): Single<List<ConnectUser>>

}
