package com.belvarex.crm.chat.providers.factories

import android.app.Application

import com.belvarex.crm.chat.providers.bold.BoldChatChannelManager
import com.belvarex.crm.chat.providers.contracts.ChannelManager
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChannelManager

/**
 * Same useBold switch as the other chat factories; keep them in agreement so every part targets
 * one provider.
 */
class ChatChannelManagerFactory {
    companion object {
        /**
         * Only the Zalnovex manager takes the application; the Bold one is built without it.
         */
        operator fun invoke(useBold: Boolean, application: Application) : ChannelManager =
                if (!useBold) ZalnovexChannelManager(application)
                else BoldChatChannelManager()
    }
}
