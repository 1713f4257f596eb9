/*
 * Wraps Sendbird client calls so that each one runs only while the chat feature flag is on. Any
 * exception a call throws is caught and logged at info level instead of spreading. When the flag
 * is off or the call throws, nothing else happens: the unread-count callback is not invoked and
 * handlers stay as they were. tryLogout skips the flag check and ignores the disconnect
 * completion.
 */
package com.belvarex.wwchat.util

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseChannelHandler
import com.belvarex.wwchat.chat.di.ChatSingleton
import timber.log.Timber
import timber.log.info

internal fun SendbirdChat.tryGetTotalUnreadMessageCount(context: Context, onUnreadMessages: (count: Int?, e: SendbirdException?) -> Unit) {
    if (ChatSingleton.getComponent(context).wwChatFeature.isChatFeatureEnabled()) {
        try {
            // Only a synchronous throw is caught here; a failure reported later arrives as e in
            // the callback, with count typed as nullable.
            getTotalUnreadMessageCount { count, e ->
                onUnreadMessages.invoke(count, e)
            }
        } catch (ex: Exception) {
            Timber.tagged("SendbirdChatExtensions").info { "Failed to call getTotalUnreadMessageCount. Is Sendbird SDK initialized?" }
        }
    }
}

internal fun SendbirdChat.tryAddChannelHandler(context: Context, identifier: String, handler: BaseChannelHandler) {
    if (ChatSingleton.getComponent(context).wwChatFeature.isChatFeatureEnabled()) {
        try {
            addChannelHandler(identifier, handler)
        } catch (ex: Exception) {
            Timber.tagged("SendbirdChatExtensions").info { "Failed to call addChannelHandler. Is Sendbird SDK initialized?" }
        }
    }
}

internal fun SendbirdChat.tryLogout() {
    try {
        // This call has no feature-flag check, so logout still disconnects after the feature is
        // switched off.
        disconnect {
            // do nothing
        }
    } catch (ex: Exception) {
        Timber.tagged("SendbirdChatExtensions").info { "Logout failed." }
    }
}

internal fun SendbirdChat.tryRemoveChannelHandler(context: Context, id: String) {
    if (ChatSingleton.getComponent(context).wwChatFeature.isChatFeatureEnabled()) {
        try {
            removeChannelHandler(id)
        } catch (ex: Exception) {
            Timber.tagged("SendbirdChatExtensions").info { "Failed to call removeChannelHandler. Is Sendbird SDK initialized?" }
        }
    }
}

internal fun SendbirdChat.tryRemoveConnectionHandler(context: Context, id: String) {
    if (ChatSingleton.getComponent(context).wwChatFeature.isChatFeatureEnabled()) {
        try {
            removeConnectionHandler(id)
        } catch (ex: Exception) {
            Timber.tagged("SendbirdChatExtensions").info { "Failed to call removeConnectionHandler. Is Sendbird SDK initialized?" }
        }
    }
}
