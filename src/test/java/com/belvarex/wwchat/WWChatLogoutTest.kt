/*
 * Connects the chat SDK as member-1 and builds ChatSingleton's component, then runs
 * WWChatLogoutPlugin with a user's input. The test checks that the SDK has no current user
 * afterwards and that ChatSingleton hands out a different component instance.
 */
package com.belvarex.wwchat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.plugin.WWChatLogoutPlugin
import com.sendbird.android.SendbirdChat
import com.sendbird.android.params.InitParams
import java.util.UUID
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group chat's logout plugin: it signs the member out of the chat and drops the chat component. */
@RunWith(RobolectricTestRunner::class)
class WWChatLogoutTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun logoutDisconnectsTheChatAndDropsItsComponent() {
        // The new app id and the connect give the plugin a live session to end.
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        assertNotNull(SendbirdChat.currentUser)
        // The component built before logout, kept so it can be compared with the one returned
        // afterwards.
        val before = ChatSingleton.getComponent(app)

        // The plugin takes the application and a user, built here with a random uuid.
        WWChatLogoutPlugin().invoke(AndroidPlugin.Input(app, User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")))

        assertNull(SendbirdChat.currentUser)
        // A different instance from getComponent shows that the old component was dropped and a
        // new one was built.
        assertNotSame(before, ChatSingleton.getComponent(app))
    }
}
