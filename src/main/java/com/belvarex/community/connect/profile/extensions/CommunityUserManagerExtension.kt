package com.belvarex.community.connect.profile.extensions

import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship

/**
 * Check to see if the CommunityUser represents the current user.
 */
fun CommunityUserManager.isSelf(user: CommunityUser?): Boolean =
        CommunityUserRelationship.SELF == user?.relationship || isCurrentUser(user)

/**
 * Check to see if the username represents the current user.
 */
fun CommunityUserManager.isCurrentUser(userName: String?): Boolean {
    // False when either username is null or empty, so two absent names never count as a match.
    val username = getCommunityUser()?.username
    return if (userName.isNullOrEmpty() || username.isNullOrEmpty()) {
        // Usernames are compared ignoring case.
        false
    } else userName.equals(username, ignoreCase = true)
}

/**
 * Check to see if the CommunityUser represents the current user.
 */
private fun CommunityUserManager.isCurrentUser(user: CommunityUser?): Boolean {
    // Compares uuids, ignoring case; a missing uuid on either side means not the current user.
    val uuid = getCommunityUser()?.uuid
    val otherUuid = user?.uuid
    return if (uuid.isNullOrEmpty() || otherUuid.isNullOrEmpty()) {
        false
    } else uuid.equals(otherUuid, ignoreCase = true)
}
