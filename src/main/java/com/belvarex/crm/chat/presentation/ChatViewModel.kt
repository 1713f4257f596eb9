/*
 * Turns the ConnectSierraBot action into connection data for the chat bot and publishes it through
 * ChatState. The companion factory takes its dependencies from the hosting activity's app
 * component. handleAction routes the action to connectSierraBot, which runs the data assembly as
 * an async task and stores each Async stage in state. The data combines the ID token, the current
 * region's locale and the app version name.
 */
package com.belvarex.crm.chat.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.appinfo.AppVersion
import com.belvarex.crm.chat.sierra.SierraData
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.networking.Env
import com.belvarex.networking.Region

class ChatViewModel constructor(
    private val appVersion: AppVersion,
    private var userManager: UserManager,
    private var env: Env,
    private var regionProvider: Region.Provider,
    private val tokensManager: TokensManager
) : BaseViewModel<ChatAction, ChatState>(ChatState()) {

    companion object : MavericksViewModelFactory<ChatViewModel, ChatState> {
        override fun create(viewModelContext: ViewModelContext, state: ChatState): ChatViewModel {
            val appComponent = viewModelContext.activity.getAppComponent()
            return ChatViewModel(
                appVersion = appComponent.appVersion(),
                userManager = appComponent.userManager(),
                env = appComponent.env(),
                regionProvider = appComponent.regionProvider(),
                tokensManager = appComponent.tokensManager(),
            )
        }
    }

    override fun handleAction(action: ChatAction) {
        when (action) {
            ChatAction.ConnectSierraBot -> connectSierraBot()
        }
    }

    private fun connectSierraBot() {
        // execute first sets connectSierraBot to Loading, then to Success with the built data, or
        // to Fail if building throws.
        suspend {
            ChatState.ConnectingSierraBot(createSierraBotData())
        }.execute { copy(connectSierraBot = it) }
    }

    private fun createSierraBotData(): SierraData {
        return SierraData(
            sierraToken = "SIERRA_TOKEN_PLACEHOLDER",
            conversationOptions = when (env.isProd()) {
                true -> "WW_PROD_AUTH_TOKEN" to getToken()
                false -> "WW_QAT_AUTH_TOKEN" to getToken()
            },
            local = regionProvider.getCurrentRegion().locale,
            conversationVariables = "WW_APPLICATION_VERSION" to appVersion.name
        )
    }

    /**
     * Runs on each connect, so the token is read fresh rather than held in the view model.
     */
    private fun getToken(): String {
        return tokensManager.getToken(type = TokenType.ID).rawToken
    }
}
