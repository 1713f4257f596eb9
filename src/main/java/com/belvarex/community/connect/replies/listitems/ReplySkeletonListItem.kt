package com.belvarex.community.connect.replies.listitems

import com.belvarex.community.R
import com.belvarex.community.connect.replies.ReplyAdapterListener
import com.belvarex.community.post.data.model.Reply

/**
 * The skeleton adapter item for the creation of the skeleton loading state.
 */
open class ReplySkeletonListItem(adapterListener: ReplyAdapterListener) : BaseReplyListItem(null, adapterListener) {

    /**
     * Uses the base bind only, so just the overlay state is applied to the skeleton layout.
     */
    override fun getLayout(): Int {
        return R.layout.reply_skeleton_list_item
    }

    /**
     * Skeletons stand for replies still loading, so there is never a reply.
     */
    override fun getReply(): Reply? = null
}
