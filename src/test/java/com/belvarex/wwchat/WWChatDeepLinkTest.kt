/*
 * Runs the chat's deep link plugins and ChatLandingActivity against a ChatServer that answers for
 * one member, with a user of the same username signed in off the main thread before each test. The
 * chat SDK's connection, ChatSingleton, ChatCommonSingleton's component and SendbirdSdkSetup's
 * sessionInitialized flag outlive a test, so dropChat clears them by reflection both before and
 * after each one, and every test loads the session afresh. The chat fragment gaining a child
 * ChannelListFragment is the sign that the session loaded; buttons are Compose nodes pressed
 * through tap.
 */
package com.belvarex.wwchat

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.chat.presentation.ChatFragment
import com.belvarex.wwchat.chat.presentation.ChatLandingActivity
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.belvarex.wwchat.common.di.ChatCommonSingleton
import com.belvarex.wwchat.deeplink.WWChatChannelDeeplinkPlugin
import com.belvarex.wwchat.deeplink.WWChatDeeplinkPlugin
import com.belvarex.wwchat.error.ErrorStateFragment
import com.sendbird.android.SendbirdChat
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.fragments.BaseModuleFragment
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.chat.ChatServer

/** The group chat's deep links open the chat landing, whose chat screen loads the member's chat session. */
@RunWith(RobolectricTestRunner::class)
class WWChatDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The server answers for a member with the same username as the user signed in below.
     */
    private val server = ChatServer().member("robin42")

    @Before
    fun signInWithChat() {
        // Points the chat's base URL at the server before sign-in, so every chat request made
        // afterwards goes there.
        NetworkingSettings.putString(CHAT_BASE_URL, server.baseUrl())
        // signIn runs through offMain, away from the main thread.
        offMain {
            signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42",
                additionalSettings = AdditionalSettings(isLocalChapter = true)))
        }
    }

    @After
    fun signOut() {
        NetworkingSettings.remove(CHAT_BASE_URL)
        // Stops the server only after its URL setting is removed.
        server.stop()
    }

    /** The chat's graphs and the chat SDK's setup are process-wide (an earlier test's application in them): dropped. */
    @Before
    @After
    fun dropChat() {
        // A null handler: nothing waits on the disconnect.
        SendbirdChat.disconnect(null)
        ChatSingleton.logout()
        // Clearing the static field drops the common component, so the next use builds a new one
        // with this test's application.
        ChatCommonSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // Resets the flag so the next session load runs the SDK setup again instead of treating it
        // as done.
        SendbirdSdkSetup::class.java.getDeclaredField("sessionInitialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun theChatLinkOpensTheLandingWhoseChatLoadsTheSession() {
        val plugin = WWChatDeeplinkPlugin(WWChatFeature(app))
        val link = Uri.parse("https://www.wellnessbrand.example/chat")
        assertTrue(plugin.shouldRoute(app, link))
        // getIntents is a suspend call, so runBlocking waits for its single intent.
        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        assertEquals(ChatLandingActivity::class.java.name, intent.component?.className)
        // This extra makes the landing go straight into the chat screen.
        assertTrue(intent.getBooleanExtra("navigate_into_chat", false))

        val landing = Robolectric.buildActivity(ChatLandingActivity::class.java, intent).setup().get()
        val chat = landing.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
        // The channel list appears in the chat fragment's child manager once the session has
        // loaded.
        waitFor("the channel list") { chat.childFragmentManager.findFragmentByTag("ChannelListFragment") != null }
        // The SDK's current user is the chat user id that the server handed out for the member.
        assertEquals(server.chatUserId(), SendbirdChat.currentUser?.userId)
        // The server also records the member as active after the session loads.
        waitFor("the member recorded active") { server.active() }
    }

    @Test
    fun theChannelLinkJoinsTheMemberAndOpensTheLandingOnThatChannel() {
        // Group g7's channel URL is group_chat_g7, which the link below ends with.
        server.addGroup("g7", "group_chat_g7", null)
        val plugin = WWChatChannelDeeplinkPlugin()
        val link = Uri.parse("https://www.wellnessbrand.example/chat/channel/group_chat_g7")
        assertTrue(plugin.shouldRoute(app, link))
        // This plugin's getIntents runs through offMain, and it already asks the server to join
        // the member.
        val intent = offMain { plugin.getIntents(app, link, false) }.single()
        // The join is recorded by the server before any screen opens.
        assertEquals("join", server.status("g7"))

        val landing = Robolectric.buildActivity(ChatLandingActivity::class.java, intent).setup().get()
        val chat = landing.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
        // The landing passes the link's channel URL on to the chat fragment in the
        // chat_channel_url argument.
        assertEquals("group_chat_g7", chat.arguments?.getString("chat_channel_url"))
        waitFor("the channel list") { chat.childFragmentManager.findFragmentByTag("ChannelListFragment") != null }
    }

    @Test
    fun aRefusedSessionShowsTheErrorScreenAndTryAgainLoadsIt() {
        // With no member, the server refuses the session, so the chat screen shows its error
        // state.
        server.member(null)
        val landing = Robolectric.buildActivity(ChatLandingActivity::class.java, ChatLandingActivity.newIntent(app)).setup().get()
        val chat = landing.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
        waitFor("the error screen") { chat.childFragmentManager.fragments.any { it is ErrorStateFragment } }

        // The member is restored before Try again, so the retry can succeed.
        server.member("robin42")
        layoutComposeRoots()
        // Matches the whole text of a node, and single() requires exactly one Try again node.
        val tryAgain = composeNodes().single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Try again" }
        tryAgain.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the channel list") { chat.childFragmentManager.findFragmentByTag("ChannelListFragment") != null }
        // The channel list takes the error screen's place: none is left over it.
        assertTrue((landing.supportFragmentManager.fragments + chat.childFragmentManager.fragments).none { it is ErrorStateFragment })
    }

    @Test
    fun theLandingsStartAChatCardMakesADirectChatAndOpensIt() {
        // The controller is kept so the finally block can tear the landing down even when an
        // assertion fails.
        val landing = Robolectric.buildActivity(ChatLandingActivity::class.java, ChatLandingActivity.newIntent(app)).setup()
        try {
            // The chat screen's session loaded first (its requests over before the test ends).
            val chat = landing.get().supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
            waitFor("the channel list") { chat.childFragmentManager.findFragmentByTag("ChannelListFragment") != null }
            // Two taps: the landing's start-a-chat button, then the button with the second
            // start-a-chat string that the first tap reveals.
            tap(app.getString(R.string.direct_chat_start_a_chat_button_v2))
            tap(app.getString(R.string.direct_chat_start_a_chat_button))
            // Waits for both the server's new channel and the started activity, since the two
            // arrive separately.
            waitFor("the new chat") { server.createdChannel() != null && shadowOf(landing.get()).peekNextStartedActivity() != null }
            val opened = shadowOf(landing.get()).nextStartedActivity
            assertEquals(ChannelActivity::class.java.name, opened.component?.className)
            // The opened channel is the one the server created.
            assertEquals(server.createdChannel(), opened.getStringExtra(BaseModuleFragment.KEY_CHANNEL_URL))
            // The new direct chat opens with its share prompt requested.
            assertTrue(opened.getBooleanExtra("SHOW_SHARE_ON_LAUNCH", false))
        } finally {
            landing.pause().stop().destroy()
        }
    }

    /** Waits for the Compose node with [text] that takes a tap, in any window (a sheet has its own), and taps it. */
    private fun tap(text: String) {
        // Unlike the channel screen test's tap, this one does not idle the main looper between
        // rounds; it only lays out the roots and searches their nodes.
        var node: SemanticsNode? = null
        waitFor("\"$text\"") {
            layoutComposeRoots()
            node = composeNodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
            }
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
