package com.belvarex.wwchat.channel.pinningmessage

import com.sendbird.android.message.Reaction

// time and reactionList are private: they only take part in equals, hashCode and toString
data class MessageUIModel(
    val senderName: String,
    val senderAvatarUrl: String,
    val message: String,
    private val time: String,
    private val reactionList: List<Reaction>
)
