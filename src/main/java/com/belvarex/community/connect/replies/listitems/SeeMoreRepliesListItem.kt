/*
 * Row that offers more replies for a reply's thread. A tap sends the row's current adapter
 * position and the reply's parentUuid to seeMoreComments. The base bind still runs first, so the
 * overlay state applies here too.
 */
package com.belvarex.community.connect.replies.listitems

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.connect.replies.ReplyAdapterListener
import com.belvarex.community.post.data.model.Reply
import com.xwray.groupie.GroupieViewHolder

/**
 * A list adapter item that serves purely as a show more data item.
 */
class SeeMoreRepliesListItem(private val reply: Reply, private val adapterListener: ReplyAdapterListener) :
    BaseReplyListItem(reply, adapterListener) {

    override fun getLayout(): Int {
        return R.layout.see_more_replies_list_item
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)

        val seeMoreReplies = viewHolder.itemView.findViewById<TextView>(R.id.seeMoreReplies)
        seeMoreReplies.apply {
            setOnClickListener {
                // The position is read at click time because the row may have moved since bind;
                // NO_POSITION is ignored, and a reply without a parentUuid does nothing.
                val currentPosition = viewHolder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    reply.parentUuid?.let { adapterListener.seeMoreComments(currentPosition, it) }
                }
            }
        }
    }

    override fun getReply() = reply

}
