/*
 * Extends the SDK member list adapter so employee members get their own row layout and each row
 * reports taps to one optional listener. getItemViewType sends members passing isWWEmployee to a
 * custom view type. onCreateViewHolder builds ChannelMemberListViewHolder for that type and leaves
 * every other type to the SDK. onBindViewHolder installs the tap handler after the SDK has bound
 * the row.
 */
package com.belvarex.wwchat.channelmemberlist.ui

import android.content.Context
import android.view.ViewGroup
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.Member
import com.sendbird.uikit.activities.adapter.MemberListAdapter
import com.sendbird.uikit.activities.viewholder.BaseViewHolder
import com.sendbird.uikit.activities.viewholder.MessageType
import com.belvarex.wwchat.channelmemberlist.ui.viewholder.ChannelMemberListViewHolder
import com.belvarex.wwchat.util.isWWEmployee

class WWChannelMemberListAdapter(private val channel: GroupChannel?) : MemberListAdapter() {
    /**
     * Stays null until setOnClickListener is called, so taps before then are ignored.
     */
    private var onClickListener: OnClickListener? = null

    companion object {
        // View type placed after all of the SDK's message types
        private val employee_member_list_item = MessageType.entries.last().value + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Member> {
        val context: Context? = parent.context
        return if (viewType == employee_member_list_item) {
            ChannelMemberListViewHolder.create(context!!, channel as BaseChannel)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<Member>,
        position: Int,
    ) {
        // The tap handler is set after the SDK binding, so it is the listener left on itemView.
        super.onBindViewHolder(holder, position)

        // The click listener reads the holder's current position when tapped, so it follows list
        // changes made after the row was bound.
        holder.itemView.setOnClickListener {
            // getOrNull drops the tap when the position is outside items, e.g. NO_POSITION (-1)
            // while a row is being removed.
            items.getOrNull(holder.bindingAdapterPosition)?.let { onClickListener?.onClick(it) }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Example: an employee member yields the custom type, one above the last MessageType value,
     * and any other member keeps the SDK's type for that position.
     */
    override fun getItemViewType(position: Int): Int {
        val member = getItem(position) as Member
        return when {
            member.isWWEmployee() -> employee_member_list_item
            else -> super.getItemViewType(position)
        }
    }

    interface OnClickListener {
        fun onClick(member: Member)
    }
}
