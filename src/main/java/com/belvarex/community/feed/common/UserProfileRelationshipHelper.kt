/*
 * Maps a user's relationship state to the follow button's label and to the relationship change
 * that a button press should request.
 */
package com.belvarex.community.feed.common

import android.util.Log
import androidx.annotation.StringRes
import com.belvarex.community.R
import com.belvarex.community.user.model.CommunityUserRelationship
import timber.log.Timber
import timber.log.Tree

object UserProfileRelationshipHelper {
    /**
     * A null relationship is treated as NONE. With NONE, private profiles get a request label
     * instead of the plain follow label, and any state not listed, such as BLOCKED, falls back to
     * the follow label.
     */
    @StringRes
    fun getUpdateRelationshipButtonStringRes(
        relationship: CommunityUserRelationship?,
        isPrivate: Boolean,
    ): Int =
        when (relationship ?: CommunityUserRelationship.NONE) {
            CommunityUserRelationship.NONE -> {
                if (isPrivate) R.string.community_profile_request_follow else R.string.community_profile_follow_user
            }
            CommunityUserRelationship.REQUESTED -> {
                R.string.community_profile_follow_requested
            }
            CommunityUserRelationship.FOLLOWING -> {
                R.string.community_profile_following
            }
            CommunityUserRelationship.BLOCKING -> {
                R.string.community_profile_unblock
            }
            else -> R.string.community_profile_follow_user
        }

    /**
     * Pending requests and active follows both map to UNFOLLOW, while a BLOCKED state maps to
     * FOLLOW.
     */
    fun getNewRelationship(currentRelationship: CommunityUserRelationship?): CommunityUserRelationship =
        when (currentRelationship) {
            CommunityUserRelationship.NONE -> CommunityUserRelationship.FOLLOW
            CommunityUserRelationship.REQUESTED -> CommunityUserRelationship.UNFOLLOW
            CommunityUserRelationship.FOLLOWING -> CommunityUserRelationship.UNFOLLOW
            CommunityUserRelationship.BLOCKING -> CommunityUserRelationship.UNBLOCK
            CommunityUserRelationship.BLOCKED -> CommunityUserRelationship.FOLLOW
            else -> {
                val tree: Tree = Timber.tagged("UserProfileRelationshipHelper")
                if (tree.isLoggable(Log.DEBUG, null)) {
                    tree.rawLog(Log.DEBUG, null, null, "Unimplemented mapping for relationship: $currentRelationship")
                }
                CommunityUserRelationship.NONE
            }
        }
}
