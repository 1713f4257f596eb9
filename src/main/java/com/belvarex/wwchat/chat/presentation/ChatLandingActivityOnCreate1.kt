/*
 * Suspending callback that reads the Sendbird session use case and the chat feature flag from the
 * ChatSingleton component, then hands both with the activity to SendbirdSdkSetup.init.
 */
package com.belvarex.wwchat.chat.presentation

import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.chat.di.ChatSingleton
import kotlinx.coroutines.CoroutineScope

internal class ChatLandingActivityOnCreate1(
    private val activity: ChatLandingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = ChatSingleton.getComponent(activity).sendbirdSessionUseCase
        val isChatFeatureEnabled =
            ChatSingleton.getComponent(activity).wwChatFeature.isChatFeatureEnabled()
        SendbirdSdkSetup.init(
            activity,
            useCase,
            isChatFeatureEnabled,
        )
    }
}
