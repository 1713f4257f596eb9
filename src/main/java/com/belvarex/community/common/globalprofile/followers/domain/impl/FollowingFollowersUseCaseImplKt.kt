@file:JvmName("FollowingFollowersUseCaseImplKt")

package com.belvarex.community.common.globalprofile.followers.domain.impl

import com.belvarex.community.user.model.CommunityUser

// Users with an avatar come first; each group is shuffled on its own.
fun List<CommunityUser>.sortUsers(): List<CommunityUser> =
    filter { it.avatarURL != null }.shuffled() + filter { it.avatarURL == null }.shuffled()
