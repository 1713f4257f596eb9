/*
 * On logout, tries to log out of Sendbird and then clears the chat singleton's state; the logout
 * input is not used.
 */
package com.belvarex.wwchat.plugin

import com.sendbird.android.SendbirdChat
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.util.tryLogout

class WWChatLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        SendbirdChat.tryLogout()
        ChatSingleton.logout()
    }
}
