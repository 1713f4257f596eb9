/*
 * Maps a chat SDK user to a community user, copying the nickname and plain profile image URL.
 */
package com.belvarex.wwchat.mapper

import com.sendbird.android.user.User
import com.belvarex.community.user.model.CommunityUser

object CommunityUserMapper {

    fun map(user: User): CommunityUser =
        CommunityUser(
            name = user.nickname,
            avatarURL = user.plainProfileImageUrl
        )
}
