/*
 * Checks that the welcome deep link plugin routes the welcome URI only when the signed-in user has
 * isLocalChapter set. It also checks that the plugin rejects another chat path and turns the
 * welcome URI into exactly one intent, aimed at the main activity.
 */
package com.belvarex.wwchat

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import com.belvarex.wwchat.deeplink.WWChatWelcomeDeeplinkPlugin
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group chat's welcome deep link: it opens the main screen for a member who has the chat. */
@RunWith(RobolectricTestRunner::class)
class WWChatWelcomeDeepLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val plugin = WWChatWelcomeDeeplinkPlugin(WWChatFeature(app))
    private val welcome = Uri.parse("https://www.wellnessbrand.example/Chat/Welcome")

    /**
     * Each call makes a user with a fresh random uuid, so the second sign-in in the test replaces
     * a different user.
     */
    private fun member(localChapter: Boolean) = User(
        uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42",
        additionalSettings = AdditionalSettings(isLocalChapter = localChapter),
    )

    @Test
    fun theWelcomePathRoutesOnlyAMemberWithTheChat() {
        offMain { signIn(member(localChapter = false)) }
        // With isLocalChapter false the welcome URI is not routed.
        assertFalse(plugin.shouldRoute(app, welcome))

        offMain { signIn(member(localChapter = true)) }
        assertTrue(plugin.shouldRoute(app, welcome))
        // A channel path under the same host is not routed, even for an eligible member.
        assertFalse(plugin.shouldRoute(app, Uri.parse("https://www.wellnessbrand.example/chat/channel/1")))
        // getIntents suspends, so runBlocking waits for its result on the test thread.
        val intents = runBlocking { plugin.getIntents(app, welcome, false) }
        val main = (app as BaseApplication).getMainActivityIntent(app).component?.className
        // Class names are compared, so the list must hold exactly one intent, targeting the main
        // activity.
        assertEquals(listOf(main), intents.map { it.component?.className })
    }
}
