/*
 * Runs chat actions on a coroutine scope the caller supplies. createChat requests a new channel
 * through the use case from the shared component and reports either the channel URL or the
 * exception through callbacks. openChatChannel builds a channel deeplink and routes it through
 * LoginPlugin, logging failures rather than passing them on.
 */
package com.belvarex.wwchat.common.share

import android.content.Context
import android.net.Uri
import android.util.Log

import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.wwchat.common.R
import com.belvarex.wwchat.common.di.ChatCommonSingleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

object ChatCreator {

    fun createChat(
        coroutineScope: CoroutineScope,
        context: Context,
        userIds: List<String>?,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Exceptions are caught inside the coroutine, so onFailure runs in the scope's context and
        // the scope never sees the error.
        coroutineScope.launch {
            try {
                val createChannelUseCase = ChatCommonSingleton
                    .getComponent(context)
                    .createChannelUseCase()

                // The title is always empty, so the members come only from userIds.
                val response = createChannelUseCase.createChannel(
                    channelName = "",
                    userIds = userIds
                )

                onSuccess(response.group.channelUrl)
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun openChatChannel(
        coroutineScope: CoroutineScope,
        context: Context,
        channelId: String
    ) {
        coroutineScope.launch {
            // appendPath adds channelId as one encoded segment after the prefix from the string
            // resource.
            val uri = Uri.parse(context.getString(R.string.deeplink_ww_chat_channel_prefix))
                .buildUpon()
                .appendPath(channelId)
                .build()

            // A false return from route and a thrown error both end in an ERROR log under the tag
            // ChatCreator, and neither reaches the caller.
            runCatching {
                val routed = LoginPlugin.Route.DeepLink.route(context, uri)
                if (!routed) {
                    val tree = Timber.tagged("ChatCreator")
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, null, "Deeplink routing failed for $uri")
                    }
                }
            }.onFailure { throwable ->
                val tree = Timber.tagged("ChatCreator")
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, throwable, "Deeplink routing failed for $uri")
                }
            }
        }
    }
}
