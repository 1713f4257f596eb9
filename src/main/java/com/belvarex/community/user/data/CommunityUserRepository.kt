package com.belvarex.community.user.data

import com.belvarex.community.user.model.CommunityUser
import java.io.IOException

/**
 * The signed-in member's community user: kept on the device, fetched from the community server.
 */
interface CommunityUserRepository {

    fun containsCommunityUser(): Boolean

    fun getCommunityUser(): CommunityUser?

    suspend fun getRemoteCommunityUser(): CommunityUser

    @Throws(IOException::class)
    fun updateTotalRequesters(totalRequesters: Int)

    fun increaseTotalPostCount()

    fun updateCommunityUser(communityUser: CommunityUser)
}
