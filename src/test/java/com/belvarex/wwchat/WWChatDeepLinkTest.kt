package com.belvarex.wwchat

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import com.belvarex.wwchat.chat.presentation.ChatFragment
import com.belvarex.wwchat.chat.presentation.ChatLandingActivity
import com.belvarex.wwchat.deeplink.WWChatDeeplinkPlugin
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The group chat's deep link opens the chat landing, which shows the chat screen. */
@RunWith(RobolectricTestRunner::class)
class WWChatDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theChatLinkOpensTheLandingWithTheChat() {
        offMain {
            signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42",
                additionalSettings = AdditionalSettings(isLocalChapter = true)))
        }
        val plugin = WWChatDeeplinkPlugin(WWChatFeature(app))
        val link = Uri.parse("https://www.wellnessbrand.example/chat")
        assertTrue(plugin.shouldRoute(app, link))
        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        assertEquals(ChatLandingActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("navigate_into_chat", false))

        val landing = Robolectric.buildActivity(ChatLandingActivity::class.java, intent).setup().get()
        assertNotNull(landing.supportFragmentManager.findFragmentByTag(ChatFragment.TAG))
    }
}
