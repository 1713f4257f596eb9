/*
 * Base Groupie item for reply rows that keeps a view state in the item's extras map. On each bind
 * it shows, hides or fades the view with id replyOverlay according to that state, and it sends
 * taps on the overlay to the listener's overlayClicked. Subclasses supply the layout and the
 * reply, and they must call super.bind for the overlay to be applied. The state also takes part in
 * isSameAs.
 */
package com.belvarex.community.connect.replies.listitems

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.connect.replies.ReplyAdapterListener
import com.belvarex.community.connect.replies.model.ReplyItemViewState
import com.belvarex.community.post.data.model.Reply
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * This class is the base adapter item for a reply item. See subclasses for specific cases where highlighting, or displaying, ect.
 * different views
 */
abstract class BaseReplyListItem(
    private val reply: Reply?,
    private val adapterListener: ReplyAdapterListener
) : Item<GroupieViewHolder>() {

    /**
     * Every item starts as UNDEFINED, which bind treats like FOCUSED and so hides the overlay.
     */
    init {
        extras[REPLY_ITEM_VIEW_STATE] = ReplyItemViewState.UNDEFINED
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val overlay = viewHolder.itemView.findViewById<View>(R.id.replyOverlay)

        when {
            // hide the overlay
            extras[REPLY_ITEM_VIEW_STATE] == ReplyItemViewState.FOCUSED ||
                    extras[REPLY_ITEM_VIEW_STATE] == ReplyItemViewState.UNDEFINED -> {

                if (overlay.visibility != View.GONE) {
                    overlay.visibility = View.GONE
                }
            }
            // opaque
            extras[REPLY_ITEM_VIEW_STATE] == ReplyItemViewState.OPAQUE -> {
                overlay.alpha = 1F
                overlay.visibility = View.VISIBLE
            }
            // show the overlay with its current alpha
            extras[REPLY_ITEM_VIEW_STATE] == ReplyItemViewState.UNFOCUSED ->
                overlay.visibility = View.VISIBLE
            // completely transparent
            else -> {
                // Reached for any other state, including a missing or null extras entry.
                overlay.alpha = 0F
                overlay.visibility = View.GONE
            }
        }

        overlay.setOnClickListener { adapterListener.overlayClicked() }
    }

    /**
     * Items are never recycled.
     */
    override fun isRecyclable(): Boolean = false

    /**
     * A matching view state is not enough on its own, because super.isSameAs must also agree;
     * items of any other type never match.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is BaseReplyListItem) {
            // compare view state
            this.extras[REPLY_ITEM_VIEW_STATE] == other.extras[REPLY_ITEM_VIEW_STATE] &&
                    super.isSameAs(other)
        } else {
            false
        }
    }

    abstract fun getReply(): Reply?

    private companion object {
        // Key for the view state in Groupie's extras map; it is private, so only code in this
        // class can use it.
        const val REPLY_ITEM_VIEW_STATE = "reply_item_view_state"
    }
}
