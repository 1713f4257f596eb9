package com.belvarex.crm.chat.providers.factories

import android.app.Application

import com.belvarex.crm.chat.providers.bold.BoldChatReceiver
import com.belvarex.crm.chat.providers.contracts.Receiver
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatReceiver

class ChatReceiverFactory {
    companion object {
        /**
         * Only the Zalnovex receiver takes the application; BoldChatReceiver is built with no
         * arguments.
         */
        operator fun invoke(useBold: Boolean, application: Application): Receiver {
            return if (!useBold) ZalnovexChatReceiver(application) else BoldChatReceiver()
        }
    }
}
