/*
 * Implements the manager by forwarding every call unchanged to a wrapped CommunityUserRepository.
 * Storage, network fetching and errors therefore all belong to the repository, and each method
 * returns or throws exactly what the repository call does.
 */
package com.belvarex.community.user.manager

import com.belvarex.community.user.data.CommunityUserRepository
import com.belvarex.community.user.model.CommunityUser
import java.io.IOException

internal class CommunityUserManagerImpl(private val communityUserRepository: CommunityUserRepository) : CommunityUserManager {

    override fun containsCommunityUser() = communityUserRepository.containsCommunityUser()

    override fun getCommunityUser(): CommunityUser? {
        return communityUserRepository.getCommunityUser()
    }

    /**
     * Suspends for as long as the repository's remote fetch does, and passes any failure straight
     * through.
     */
    override suspend fun getRemoteCommunityUser(): CommunityUser {
        return communityUserRepository.getRemoteCommunityUser()
    }

    /**
     * Kotlin does not check the declared IOException; it informs Java callers, and the
     * repository's exceptions propagate unchanged.
     */
    @Throws(IOException::class)
    override fun updateTotalRequesters(totalRequesters: Int) {
        return communityUserRepository.updateTotalRequesters(totalRequesters)
    }

    override fun increaseTotalPostCount() {
        communityUserRepository.increaseTotalPostCount()
    }

    override fun updateCommunityUser(communityUser: CommunityUser) {
        communityUserRepository.updateCommunityUser(communityUser)
    }
}
