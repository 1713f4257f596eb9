/*
 * Decides which Option values a post's menu offers, based on who wrote the post, whether it is a
 * poll or scheduled, and whether the viewer is a group admin. postOptions is a getter, so each
 * read rebuilds the list from the post's current state, including whether it is pinned.
 */
package com.belvarex.community.post.presentation.feedoption

import android.content.Context
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.feedoption.Option.Block
import com.belvarex.community.post.presentation.feedoption.Option.Delete
import com.belvarex.community.post.presentation.feedoption.Option.Edit
import com.belvarex.community.post.presentation.feedoption.Option.PinPost
import com.belvarex.community.post.presentation.feedoption.Option.Report
import com.belvarex.community.post.presentation.feedoption.Option.ReportMember
import com.belvarex.community.post.presentation.feedoption.Option.ScheduledDelete
import com.belvarex.community.post.presentation.feedoption.Option.UnPinPost
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.wwchat.WWChatFeature

class PostOptionsHelper(
    private val context: Context,
    private val post: Post,
    isGroup: Boolean = false,
    isGroupAdmin: Boolean = false,
    private val isScheduledPost: Boolean = false
) {

    /**
     * Pin choices appear only for admins inside a group; when they appear, the pin or unpin entry
     * comes first.
     */
    private val shouldHavePinOption = isGroup && isGroupAdmin

    val postOptions: List<Option>
        get() =
            when {
                // Example: the viewer's own pinned, non-poll post in a group they administer gives
                // UnPinPost, Edit, Delete; another member's post, without admin rights, gives
                // Report, ReportMember, Block.
                post.user.isSelf(context) ->
                    if (post.isPoll) {
                        listOf(deleteOption)
                    } else {
                        listOf(
                            Edit,
                            deleteOption
                        )
                    }
                else -> listOf(Report, ReportMember, Block)
            }.run {
                if (shouldHavePinOption) {
                    mutableListOf(pinPostOption) + this
                } else this
            }

    private val pinPostOption: Option
        get() = if (post.pinnedBy != null) UnPinPost else PinPost

    private val deleteOption: Option
        get() = if (isScheduledPost) ScheduledDelete else Delete

    companion object {
        fun isChatOptionEnabled(context: Context, user: CommunityUser): Boolean {
            // && binds tighter than ||, so a private user must be FOLLOWING, while a non-private
            // user passes that clause with any relationship; the REQUESTED check therefore only
            // matters for non-private users.
            return WWChatFeature(context).isDirectMemberChatEnabled() &&
                    (user.isPrivate && user.relationship == CommunityUserRelationship.FOLLOWING || !user.isPrivate) &&
                    user.relationship != CommunityUserRelationship.BLOCKED &&
                    user.relationship != CommunityUserRelationship.BLOCKING &&
                    !user.isSelf(context) &&
                    !user.isOfficial &&
                    user.relationship != CommunityUserRelationship.REQUESTED
        }
    }
}
