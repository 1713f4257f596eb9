/*
 * Builds the pin label state for a post from its data model.
 */
package com.belvarex.community.post.presentation.uimodel

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.R

object GroupPinUiModelMapper {

    /**
     * A scheduled post is never shown as pinned, even when pinnedBy is set;
     * showPinForScheduledPost is passed through unchanged.
     */
    fun getGroupPinUiModel(post: Post, showPinForScheduledPost: Boolean): GroupPinUiModel = GroupPinUiModel(
        post.uuid,
        R.string.group_feed_pinned_post_text,
        !post.isScheduled && post.pinnedBy != null,
        showPinForScheduledPost
    )
}
