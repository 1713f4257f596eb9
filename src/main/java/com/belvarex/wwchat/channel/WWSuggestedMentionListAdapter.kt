package com.belvarex.wwchat.channel

import com.sendbird.android.user.User
import com.sendbird.uikit.activities.adapter.SuggestedMentionListAdapter
import com.sendbird.uikit.activities.viewholder.BaseViewHolder
import com.belvarex.wwchat.util.isBot

internal class WWSuggestedMentionListAdapter(showUserId: Boolean) : SuggestedMentionListAdapter(showUserId) {
    override fun onBindViewHolder(holder: BaseViewHolder<User>, position: Int) {
        // Bot users are not bound, so a recycled holder keeps whatever it showed before.
        if ((items[position]).isBot()) return
        super.onBindViewHolder(holder, position)
    }
}
