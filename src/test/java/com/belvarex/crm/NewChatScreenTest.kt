/*
 * Opens the live-coaching deep link the way the app's deeplink plugin resolves it, then checks
 * that the new chat screen loads the agent's chat page into a WebView. A member is signed in
 * first, the plugin turns the link into exactly one intent, and Robolectric builds and sets up the
 * activity from that intent. tearDown then takes the activity through pause, stop and destroy.
 */
package com.belvarex.crm

import android.app.Application
import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.chat.di.NewChatComponent
import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.mobile.plugin.CRMDeeplinkPlugin
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The new chat, the live-coaching link's screen: the agent's chat page (`sierra.agent.host`, this machine when unset). */
@RunWith(RobolectricTestRunner::class)
class NewChatScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Kept so tearDown can close the screen. It stays null if the test fails before the screen is
     * built, which the safe calls in tearDown allow for.
     */
    private var chat: ActivityController<NewChatActivity>? = null

    @After
    fun tearDown() {
        chat?.pause()?.stop()?.destroy()
        // Runs the main-looper work queued while the screen was torn down, so that work does not
        // spill into the next test.
        pumpMainLooper()
    }

    @Test
    fun theLiveCoachingLinkOpensTheAgentsChatPage() {
        // The new chat's graph is process-wide: one an earlier test's app built is dropped.
        NewChatComponent.Companion::class.java.getDeclaredField("component").apply { isAccessible = true }.set(NewChatComponent, null)
        // A random UUID gives each run its own member.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val link = Uri.parse("https://www.wellnessbrand.example/live-coaching")
        // single() fails the test if the plugin maps the link to no intent or to more than one.
        chat = Robolectric.buildActivity(NewChatActivity::class.java, runBlocking { CRMDeeplinkPlugin.getIntents(app, link, false) }.single()).setup()
        val screen = chat!!.get()

        // The tagged fragment's view is not there right after setup, so the test polls until that
        // view exists and is a WebView.
        waitFor("the agent's chat") { screen.supportFragmentManager.findFragmentByTag("sierra-fragment-tag")?.view is WebView }
        val page = Uri.parse(shadowOf(screen.supportFragmentManager.findFragmentByTag("sierra-fragment-tag")!!.view as WebView).lastLoadedUrl)
        // With no agent host configured, the page comes from localhost, and its path ends in
        // android.
        assertEquals(listOf("localhost", "android"), listOf(page.host, page.lastPathSegment))
        assertEquals("agent", page.pathSegments.first())
    }
}
