/*
 * Reads the user's group-chat status, preferring cached chat initialization data, and publishes it
 * to the activity's group-chat flow.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.foundation.getBaseApplication
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.data.model.InitializationData

suspend fun loadChatGroupStatus(activity: MainActivity) {
    val interactor = ChatSingleton.getComponent(getBaseApplication(activity)).sendbirdSessionUseCase
    // When the cached data is null, a fresh chat session is fetched and converted instead.
    val data = interactor.getChatInitData()
        ?: InitializationData.fromSessionResponse(interactor.fetchChatSession())
    activity.userIsInGroupChatChannelFlow.emit(data.hasGroupChats)
}
