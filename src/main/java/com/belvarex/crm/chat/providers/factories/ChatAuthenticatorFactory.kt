package com.belvarex.crm.chat.providers.factories

import android.app.Application

import com.belvarex.crm.chat.providers.bold.BoldChatAuthenticator
import com.belvarex.crm.chat.providers.contracts.Authenticator
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatAuthenticator

/**
 * Companion invoke lets callers write ChatAuthenticatorFactory(useBold, app); false selects
 * Zalnovex, true selects Bold.
 */
class ChatAuthenticatorFactory {
    companion object {
        operator fun invoke(useBold: Boolean, application: Application): Authenticator =
                if (!useBold) ZalnovexChatAuthenticator(application)
                else BoldChatAuthenticator(application)
    }
}
