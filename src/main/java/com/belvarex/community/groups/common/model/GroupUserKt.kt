/*
 * Converts between CommunityUser and GroupUser by copying the fifteen profile fields the two
 * share.
 */
package com.belvarex.community.groups.common.model

import com.belvarex.community.user.model.CommunityUser

/**
 * A null username becomes an empty string; posts, the admin, owner and membership flags, likes,
 * adminOf, groups and id are not passed and take GroupUser's defaults.
 */
fun CommunityUser.toGroupUser(): GroupUser {
    return GroupUser(
        this.uuid,
        this.username ?: "",
        this.name,
        this.avatarURL,
        this.tmpAvatarURL,
        totalFollowers = this.totalFollowers,
        totalFollowing = this.totalFollowing,
        relationship = this.relationship,
        isDeleted = this.isDeleted,
        isPrivate = this.isPrivate,
        isActive = this.isActive,
        locale = this.locale,
        coachName = this.coachName,
        coachAvatar = this.coachAvatar,
        coachedGroup = this.coachedGroup
    )
}

/**
 * Only the shared fields are copied back, so group-specific data is dropped, and a username turned
 * into "" does not return to null.
 */
fun GroupUser.toConnectUser(): CommunityUser {
    return CommunityUser(
        this.uuid,
        this.username,
        this.name,
        this.avatarURL,
        this.tmpAvatarURL,
        totalFollowers = this.totalFollowers,
        totalFollowing = this.totalFollowing,
        relationship = this.relationship,
        isDeleted = this.isDeleted,
        isPrivate = this.isPrivate,
        isActive = this.isActive,
        locale = this.locale,
        coachName = this.coachName,
        coachAvatar = this.coachAvatar,
        coachedGroup = this.coachedGroup
    )
}
