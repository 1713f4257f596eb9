package com.belvarex.crm.chat.providers.factories

import android.app.Application

import com.belvarex.crm.chat.providers.bold.BoldChatProvider
import com.belvarex.crm.chat.providers.contracts.ChatProvider
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatProvider

/**
 * Calling ChatProviderFactory(useBold, app) runs invoke; useBold false yields Zalnovex, true
 * yields Bold.
 */
class ChatProviderFactory {
    companion object {
        operator fun invoke(useBold: Boolean, application: Application) : ChatProvider =
                if (!useBold) ZalnovexChatProvider(application)
                else BoldChatProvider(application)
    }
}
