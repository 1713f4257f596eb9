/*
 * Acts as a synchronous login step: it launches a coroutine in the caller's scope and returns its
 * Job, which sets up the Sendbird SDK for the logged-in session.
 */
package com.belvarex.wwchat.plugin

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.chat.di.ChatSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendbirdInitSyncLoginPlugin : LoginPlugin.Sync() {
    override fun CoroutineScope.launchJob(context: Context, input: User): Job =
        launch {
            val sdk = ChatSingleton.getComponent(context)
            // Setup runs whether or not chat is enabled, and the feature flag is passed to it.
            SendbirdSdkSetup.init(context.applicationContext, sdk.sendbirdSessionUseCase, sdk.wwChatFeature.isChatFeatureEnabled())
        }
}
