/*
 * Turns actions into chat session state. Load finds a user uuid from cached init data, a fetched
 * session or a newly created user, then initializes the Sendbird SDK and stores the uuid in
 * ChatState. TrackActiveUser reports activity without changing state. Idle resets the session to
 * Uninitialized.
 */
package com.belvarex.wwchat.chat.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.domain.GetSendbirdSessionUseCase

internal class ChatViewModel(
    private val application: BaseApplication,
    private val wwChatFeature: WWChatFeature,
    private val getSendbirdSessionUseCase: GetSendbirdSessionUseCase
) : BaseViewModel<Action, ChatState>(ChatState()) {

    override fun handleAction(action: Action) {
        when (action) {
            Action.Load -> handleLoad()
            Action.TrackActiveUser -> trackActiveUser()
            Action.Idle -> handleIdle()
        }
    }

    private fun handleLoad() {
        // Each lookup in the elvis chain runs only when the one before gives a null uuid. For
        // example, if there is no init data but the fetched session has a uuid, createChatUser is
        // never called. If all three give null, ChatMain holds null. The SDK is initialized after
        // the uuid is found, whichever path produced it.
        execute(
            block = {
                val sendbirdInitData = getSendbirdSessionUseCase.getChatInitData()

                // Make sure we find a userUuid either by using the init data
                // if it exists, fetching a session, or creating a chat user.
                val userUuid = sendbirdInitData?.userUuid
                    ?: getSendbirdSessionUseCase.fetchChatSession().userUuid
                    ?: getSendbirdSessionUseCase.createChatUser().userUuid

                SendbirdSdkSetup.init(
                    application,
                    getSendbirdSessionUseCase,
                    wwChatFeature.isChatFeatureEnabled()
                )

                userUuid
            },
            reducer = {
                when (it) {
                    is Success -> {
                        // it() reads the uuid out of the Success, so the state becomes
                        // Success(ChatMain(uuid)). A failure keeps only its error.
                        copy(
                            Success(
                                ChatState.ChatSuccessState
                                    .ChatMain(it())
                            )
                        )
                    }
                    is Fail -> copy(Fail(it.error))
                    is Loading -> copy(Loading())
                    else -> copy(Uninitialized)
                }
            })
    }

    private fun trackActiveUser() {
        // The reducer returns an unchanged copy, so the update's result never reaches ChatState.
        execute(
            block = {
                getSendbirdSessionUseCase.updateChatUserActive()
            },
            reducer = {
                copy()
            })
    }

    /**
     * Resets the session to Uninitialized, the same value a new ChatState starts with.
     */
    private fun handleIdle() {
        setState { copy(Uninitialized) }
    }

    companion object : MavericksViewModelFactory<ChatViewModel, ChatState> {

        override fun initialState(viewModelContext: ViewModelContext): ChatState = ChatState()

        /**
         * The application and both dependencies come from the hosting activity. The state passed
         * in is not used.
         */
        override fun create(viewModelContext: ViewModelContext, state: ChatState): ChatViewModel =
            ChatViewModel(
                viewModelContext.activity.baseApplication,
                ChatSingleton.getComponent(viewModelContext.activity()).wwChatFeature,
                ChatSingleton.getComponent(viewModelContext.activity).sendbirdSessionUseCase
            )
    }
}
