/*
 * Resolves the what to eat deep link the way the login route does, starts MainActivity with the
 * last resulting intent, and waits for the what to eat tab's Compose content to show text blocks
 * served by a local ContentServer. Each test signs a member in, points the content base URL at
 * that server and publishes two pages, the general one and the GLP-1 one, then checks for the
 * texts of the page that member should get. Teardown reverses the setup: it destroys the activity,
 * waits for requests begun during the test, logs out and clears the cached content components.
 */
package com.belvarex.whattoeat

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mole.di.MOLE_BASE_URL
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.whattoeat.ui.WhatToEatFragment
import com.belvarex.whattoeat.ui.whatToEat
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.content.ContentServer

/**
 * The what to eat link (as PluginInitializer registers its plugin) opens the main screen on the what to eat tab, whose
 * page is the content hub's `what-to-eat` project from the content server's stand-in (for a GLP-1 member, `what-to-eat-glp1`).
 */
@RunWith(RobolectricTestRunner::class)
class WhatToEatScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()
    private var main: ActivityController<MainActivity>? = null
    /**
     * Requests already running when the test instance is built; teardown waits only for those
     * begun after this snapshot.
     */
    private val earlierCalls = runningRequests()

    /**
     * The provider keeps these components in static fields; nulling them by reflection makes the
     * next access build new ones, so components cached earlier are not reused with this test's
     * base URL.
     */
    private fun clearMoleComponents() = listOf(
        "internalMoleContentComponent", "internalSearchContentComponent", "internalMoleNetworkComponent",
    ).forEach { MoleComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    /**
     * Builds one Text block with a single span; the id appends one digit to a fixed prefix, so
     * only ids 0 to 9 keep it at its fixed length.
     */
    private fun text(id: Int, words: String) = JSONObject().put("id", "00000000-0000-0000-0000-00000000000$id")
        .put("data", JSONObject().put("type", "Text").put("spans", JSONArray().put(JSONObject().put("text", words))))

    /**
     * Walks the view tree recursively and forces measure and layout on every Compose root, so the
     * semantics nodes read between looper pumps reflect the latest composition.
     */
    private fun layOut(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    @After
    fun tearDown() {
        // The safe calls skip this step when a test failed before the activity was built.
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        waitForRequestsBegunSince(earlierCalls)
        // pumpMainLooper is passed as the step, so the main looper keeps running while the logout
        // completes off the main thread.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(MOLE_BASE_URL)
        clearMoleComponents()
        server.stop()
    }

    /** Opens the what to eat link for [member] and waits for [texts] on its tab. */
    private fun openTheLinkAndSee(member: User, texts: List<String>) {
        // Cleared at the start as well as in teardown, so the test begins with no component cached
        // before it.
        clearMoleComponents()
        offMain { signIn(member) }
        NetworkingSettings.putString(MOLE_BASE_URL, server.baseUrl())
        server.putPage("what-to-eat", JSONObject().put("projectType", "flat")
            .put("blocks", JSONArray().put(text(1, "Dinner ideas")).put(text(2, "Sheet pan salmon"))))
        server.putPage("what-to-eat-glp1", JSONObject().put("projectType", "flat")
            .put("blocks", JSONArray().put(text(3, "Protein first")).put(text(4, "Smaller plates"))))

        // getIntents resolves the link into a stack of intents; the last is the screen the link
        // lands on, and it must be MainActivity.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/what-to-eat")) }!!
        val screen = intents.last()
        assertEquals(MainActivity::class.java.name, screen.component?.className)
        main = Robolectric.buildActivity(MainActivity::class.java, screen).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()

        waitFor("the what to eat tab", step = ::pumpMainLooper) {
            activity.supportFragmentManager.findFragmentByTag(ScreenId.whatToEat.toString()) is WhatToEatFragment
        }
        // Reads unmerged semantics nodes so that each Text block's string is seen on its own
        // rather than merged with its neighbours.
        val shown = { composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // Each try pumps the looper and lays the tree out again; containsAll passes once every
        // expected string is present, in any order.
        waitFor("the what to eat page's blocks", step = { pumpMainLooper(); layOut(activity.window.decorView) }) {
            shown().containsAll(texts)
        }
    }

    @Test
    fun theLinkOpensTheWhatToEatTabWithItsPage() =
        openTheLinkAndSee(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim"), listOf("Dinner ideas", "Sheet pan salmon"))

    /** A member on a GLP-1 medication gets the what to eat page made for them. */
    @Test
    fun aGlpMemberGetsTheGlpPage() =
        openTheLinkAndSee(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim", hasGlp = true),
            listOf("Protein first", "Smaller plates"))
}
