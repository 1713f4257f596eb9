package com.belvarex.community.connect.replies.listitems

import com.belvarex.community.R
import com.belvarex.community.connect.replies.ReplyAdapterListener

/**
 * The skeleton adapter item for the creation of the skeleton loading state, using the threaded layout.
 */
class ThreadedReplySkeletonListItem(private val adapterListener: ReplyAdapterListener) : ReplySkeletonListItem(adapterListener) {

    /**
     * Only the layout differs from ReplySkeletonListItem; binding stays the same.
     */
    override fun getLayout(): Int {
        return R.layout.threaded_reply_skeleton_list_item
    }
}
