/*
 * Contract for loading a community user in a suspending call.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.user.model.CommunityUser

interface UserUseCase {
    suspend fun getUser(): CommunityUser
}
