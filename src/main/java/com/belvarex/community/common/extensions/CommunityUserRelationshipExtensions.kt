/*
 * Maps a possibly null follow relationship to the follow button's label and to the relationship to
 * request when that button is tapped.
 */
package com.belvarex.community.common.extensions

import com.belvarex.community.R
import com.belvarex.community.user.model.CommunityUserRelationship

/**
 * Any relationship other than NONE, FOLLOWING or REQUESTED, and also null, yields null, meaning no
 * label.
 */
fun CommunityUserRelationship?.getCtaTextRes(): Int? {
    return when (this) {
        CommunityUserRelationship.NONE -> R.string.community_profile_follow_user
        CommunityUserRelationship.FOLLOWING -> R.string.community_profile_following
        CommunityUserRelationship.REQUESTED -> R.string.community_profile_follow_requested
        else -> null
    }
}

/**
 * A pending REQUESTED is withdrawn the same way as FOLLOWING, since both map to UNFOLLOW. Null and
 * any other value yield null.
 */
fun CommunityUserRelationship?.onCtaClickRelationship(): CommunityUserRelationship? {
    return when (this) {
        CommunityUserRelationship.NONE -> CommunityUserRelationship.FOLLOW
        CommunityUserRelationship.FOLLOWING,
        CommunityUserRelationship.REQUESTED -> CommunityUserRelationship.UNFOLLOW
        else -> null
    }
}
