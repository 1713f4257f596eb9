/*
 * Defines the one action ChatViewModel handles: building the bot connection data.
 */
package com.belvarex.crm.chat.presentation

sealed class ChatAction {
    object ConnectSierraBot : ChatAction()
}
