/*
 * Behaves like ReplyListItem but inflates the threaded layout, which must contain every view id
 * that ReplyListItem.bind looks up.
 */
package com.belvarex.community.connect.replies.listitems

import com.belvarex.community.R
import com.belvarex.community.connect.replies.ReplyAdapterListener
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Reply

/**
 * A reply list item using the threaded layout.
 */
class ThreadedReplyListItem(
    private val reply: Reply,
    group: Group?,
    groupUuid: String?,
    adapterListener: ReplyAdapterListener
) : ReplyListItem(reply, group, groupUuid, adapterListener) {

    override fun getLayout(): Int {
        return R.layout.threaded_reply_list_item
    }

    override fun getReply() = reply
}
