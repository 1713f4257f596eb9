package com.belvarex.wwchat.chat.presentation

/**
 * [ChatFragment] nav args.
 */
data class ChatFragmentArgs(
    val isFromDeeplink: Boolean,
    val channelUrl: String?,
    val chatMessageUUID: String?
)
