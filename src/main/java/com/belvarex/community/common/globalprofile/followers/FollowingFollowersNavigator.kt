/*
 * Navigation targets for follow screens: a member's profile, a follow list by type and uuid, or
 * connect.
 */
package com.belvarex.community.common.globalprofile.followers

import com.belvarex.community.user.model.CommunityUser

interface FollowingFollowersNavigator {
    fun toConnectProfile(communityUser: CommunityUser)
    fun toShowFollowActivity(followType: String, uuid: String)
    fun toConnectActivity()
}
