package com.belvarex.wwchat.channel

import android.view.View
import com.sendbird.android.user.User
import com.sendbird.uikit.activities.adapter.SuggestedMentionListAdapter
import com.sendbird.uikit.activities.viewholder.BaseViewHolder
import com.belvarex.wwchat.util.isBot

internal class WWSuggestedMentionListAdapter(showUserId: Boolean) : SuggestedMentionListAdapter(showUserId) {
    override fun onBindViewHolder(holder: BaseViewHolder<User>, position: Int) {
        // Every row is bound so recycled holders show current data; bot rows are hidden.
        super.onBindViewHolder(holder, position)
        holder.itemView.visibility = if ((items[position]).isBot()) View.GONE else View.VISIBLE
    }
}
