/*
 * Routes deep links whose path starts with a configured chat-channel prefix and treats the rest of
 * the path as the channel URL. getIntents first tries to join that channel, refresh the remote
 * user and start the Sendbird SDK, logging and swallowing any failure. It then opens the chat
 * landing screen with the channel URL and an optional message id, led by the main activity when
 * launched before it. If the chat feature is off, it returns only the main activity intent.
 */
package com.belvarex.wwchat.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.plugin.LoginPlugin.Route.DeepLink
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.R
import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.chat.presentation.ChatLandingActivity
import timber.log.Timber

class WWChatChannelDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path ?: return false

        val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(
            context, R.string.deeplink_ww_chat_channel_prefix
        )

        // The match ignores case, and a bare prefix is rejected: with prefix P, the path P + "abc"
        // routes with channel "abc", while the path P alone returns false.
        return path.startsWith(deeplink, true) && path.substring(deeplink.length).isNotEmpty()
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val channelUrl = input.path?.let { path ->
            val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(
                context, R.string.deeplink_ww_chat_channel_prefix
            )
            // This repeats shouldRoute's case-insensitive match. The substringAfter branch only
            // runs when that match fails and returns the whole path if the prefix is absent. A
            // null path gives an empty channel URL.
            if (path.startsWith(deeplink, true)) path.substring(deeplink.length) else path.substringAfter(deeplink)
        } ?: ""

        val userManager = context.getAppComponent().userManager()
        // Any Throwable from joining, refreshing or SDK setup is logged and ignored, so the
        // navigation intents are still returned.
        try {
            val component = ChatSingleton.getComponent(context)
            val useCase = ChatSingleton.getComponent(context).updateGroupChatMembershipUseCase()
            useCase.joinChannelByUrl(channelUrl)
            userManager.refreshRemoteUser()
            SendbirdSdkSetup.init(
                context,
                component.sendbirdSessionUseCase,
                component.wwChatFeature.isChatFeatureEnabled()
            )
        } catch (e: Throwable) {
            val tree = Timber.tagged("WWChatChannelDeeplinkPlugin")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, e, "Failed to update chat group membership")
            }
        }

        // This check uses a newly built WWChatFeature, separate from the component's feature flag
        // passed to the SDK setup above.
        return if (WWChatFeature(context.getBaseApplication()).isChatFeatureEnabled()) {
            val chatActivityIntent = ChatLandingActivity.newIntent(context).apply {
                putExtra("chat_channel_url", channelUrl)
                input.getQueryParameter("message_id")?.let { uuid ->
                    putExtra("chat_channel_message_uuid", uuid)
                }
            }

            // The inner return exits getIntents directly with the chosen array.
            return if (isBeforeMainActivity) {
                arrayOf(DeepLink.getMainActivityIntent(context), chatActivityIntent)
            } else {
                arrayOf(chatActivityIntent)
            }
        } else {
            val tree = Timber.tagged("WWChatChannelDeeplinkPlugin")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, null, "Chat feature is not enabled. Redirecting to MyDay")
            }
            arrayOf(DeepLink.getMainActivityIntent(context))
        }
    }

    companion object
}
