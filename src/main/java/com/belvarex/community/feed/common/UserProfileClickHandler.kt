/*
 * Callback invoked with the community user whose profile was tapped.
 */
package com.belvarex.community.feed.common

import com.belvarex.community.user.model.CommunityUser

fun interface UserProfileClickHandler {
    fun onUserClicked(user: CommunityUser)
}
