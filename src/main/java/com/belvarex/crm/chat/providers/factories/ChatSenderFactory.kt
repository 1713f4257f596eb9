package com.belvarex.crm.chat.providers.factories

import com.belvarex.crm.chat.providers.bold.BoldChatSender
import com.belvarex.crm.chat.providers.contracts.Sender
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexChatSender

/**
 * Needs no application, since neither sender takes one; false still means Zalnovex.
 */
class ChatSenderFactory {
    companion object {
        operator fun invoke(useBold: Boolean): Sender {
            return if (!useBold) ZalnovexChatSender() else BoldChatSender()
        }
    }
}
