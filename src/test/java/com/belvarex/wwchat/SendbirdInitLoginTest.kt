package com.belvarex.wwchat

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.wwchat.channellist.WWChannelListFragment
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.belvarex.wwchat.common.di.ChatCommonSingleton
import com.belvarex.wwchat.plugin.SendbirdInitSyncLoginPlugin
import com.sendbird.android.SendbirdChat
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.providers.FragmentProviders
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.chat.ChatServer

/** The group chat's login sync step: a member with the chat gets the chat SDK set up on its session (the app's screens); one without, nothing. */
@RunWith(RobolectricTestRunner::class)
class SendbirdInitLoginTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = ChatServer().member("robin42")

    /** The chat's graphs and the chat SDK's setup are process-wide (an earlier test's application in them): dropped. */
    @Before
    @After
    fun dropChat() {
        SendbirdChat.disconnect(null)
        ChatSingleton.logout()
        ChatCommonSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        SendbirdSdkSetup::class.java.getDeclaredField("sessionInitialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Before
    fun pointAtStandIn() {
        // The kit as before any setup in this process.
        SendbirdUIKit::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(null, null)
        NetworkingSettings.putString(CHAT_BASE_URL, server.baseUrl())
    }

    @After
    fun stop() {
        NetworkingSettings.remove(CHAT_BASE_URL)
        server.stop()
    }

    @Test
    fun aMemberWithTheChatGetsTheSdkSetUpOnItsSessionAndOneWithoutNothing() {
        loginSync(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim"))
        assertNull("no chat session for a member without the chat", SendbirdUIKit.getAdapter())

        // A member with the chat, whose chat user was made on an earlier visit of the chat.
        server.makeChatUser()
        loginSync(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42",
            additionalSettings = AdditionalSettings(isLocalChapter = true)))
        assertEquals(server.chatUserId(), SendbirdUIKit.getAdapter().userInfo.userId)
        assertTrue(FragmentProviders.getChannelList().provide(Bundle()) is WWChannelListFragment)
    }

    private fun loginSync(user: User) {
        offMain { signIn(user) }
        offMain { Plugins[SendbirdInitSyncLoginPlugin::class.java].invoke(AndroidPlugin.Input(app, user)).join() }
    }
}
