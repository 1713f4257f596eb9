/*
 * Drives the Mole screen from a deep link to its rendered Compose text under Robolectric, plus an
 * SSE heartbeat check run on a hand-built lifecycle. There is no @Before here: each test that
 * needs content calls signInToContent, which clears the components, signs in and only then points
 * the content URL at the server. The rendering tests register MoleDeeplinkPlugin, turn the link
 * into intents, build MoleActivity from the last one, and poll the semantics tree while pumping
 * the looper and laying out Compose roots. The heartbeat test counts connection opens through a
 * fake SseService as login events arrive. tearDown removes the plugin, logs out while the main
 * looper runs, removes both URLs, clears the components and stops both servers.
 */
package com.belvarex.mole

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.mole.api.sse.MoleSseRepository
import com.belvarex.mole.api.sse.SseConnector
import com.belvarex.mole.api.sse.SseService
import com.belvarex.mole.callbacks.MoleLoginEventListener
import com.belvarex.mole.callbacks.MoleLoginEventTracker
import com.belvarex.mole.callbacks.MoleSseLifecycleCallbacks
import com.belvarex.mole.deeplink.MoleDeeplinkPlugin
import com.belvarex.mole.di.MOLE_BASE_URL
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import standin.content.ContentServer
import standin.experiment.ExperimentServer
import standin.signin.SignInServer

/** The content hub's link opens the Mole screen, which shows the page's blocks from the content server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoleScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    @After
    fun tearDown() {
        // Removed so later tests in the process do not route links through this plugin.
        Plugins.remove(MoleDeeplinkPlugin)
        // The step pumps the main looper while the logout runs off it, so work the logout posts to
        // the main thread can complete.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(MOLE_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        clearMoleComponents()
        signIn.stop()
        server.stop()
    }

    /**
     * These provider fields hold process-wide components; nulling them makes the next request
     * build new ones from the current settings.
     */
    private fun clearMoleComponents() = listOf(
        "internalMoleContentComponent", "internalSearchContentComponent", "internalMoleNetworkComponent",
    ).forEach { MoleComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    /** Signs kim in and points the content service at [server], with fresh content components. */
    private fun signInToContent() {
        clearMoleComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        NetworkingSettings.putString(MOLE_BASE_URL, server.baseUrl())
    }

    /**
     * One Text block with a single span; the id ends in the given digit.
     */
    private fun text(id: Int, words: String) = JSONObject().put("id", "00000000-0000-0000-0000-00000000000$id")
        .put("data", JSONObject().put("type", "Text").put("spans", JSONArray().put(JSONObject().put("text", words))))

    /** Lays out the Compose roots under [view] (the list's items are composed in the layout pass). */
    private fun layOut(view: View) {
        // Recurses depth-first through every ViewGroup, so Compose roots nested anywhere under the
        // decor view are measured and laid out.
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    @Test
    fun theLinkOpensThePageWithItsBlocks() {
        signInToContent()
        server.putPage("walk-talks", JSONObject().put("projectType", "flat")
            .put("blocks", JSONArray().put(text(1, "Week 1")).put(text(2, "Walk ten minutes"))))
        // Registered before getIntents, so the route can hand the link to this plugin.
        Plugins.add(MoleDeeplinkPlugin)

        // getIntents can give null, hence the !!; the screen is the last intent of the list.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/mole/walk-talks")) }
        val screen = intents!!.last()
        assertEquals(MoleActivity::class.java.name, screen.component?.className)
        val controller = Robolectric.buildActivity(MoleActivity::class.java, screen).setup()
        val activity = controller.get()
        wakeComposeDispatcher()

        // A lambda, so each poll reads the semantics tree as it is at that moment.
        val texts = { composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        waitFor("the page's blocks", step = { pumpMainLooper(); layOut(activity.window.decorView) }) {
            texts().containsAll(listOf("Week 1", "Walk ten minutes"))
        }
        // The activity is taken down inside the test, since tearDown does not keep this
        // controller.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun aLinkWhosePrefixDiffersOnlyInCaseOpensTheSamePage() {
        // The plugin is called directly, without sign-in or registration, to test only how it
        // parses the "/Mole/" path.
        val screen = runBlocking { MoleDeeplinkPlugin.getIntents(app, Uri.parse("belvarex://app/Mole/walk-talks"), false) }.last()

        assertEquals("walk-talks", screen.getStringExtra("EXTRA_MOLE_SLUG"))
    }

    @Test
    fun aTableRowWiderThanItsHeaderRowShowsAllItsCells() {
        signInToContent()
        val cell = { id: Int, words: String -> JSONObject().put("blocks", JSONArray().put(text(id, words))) }
        // The header row has one cell and the data row has two, so "0 points" lies beyond the
        // header's width.
        val table = JSONObject().put("type", "Table")
            .put("headerRow", JSONObject().put("cells", JSONArray().put(cell(1, "Snack"))))
            .put("rows", JSONArray().put(JSONObject().put("cells", JSONArray().put(cell(2, "Apple")).put(cell(3, "0 points")))))
        server.putPage("snacks", JSONObject().put("projectType", "flat")
            .put("blocks", JSONArray().put(JSONObject().put("id", "00000000-0000-0000-0000-000000000009").put("data", table))))
        Plugins.add(MoleDeeplinkPlugin)

        val screen = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/mole/snacks")) }!!.last()
        val controller = Robolectric.buildActivity(MoleActivity::class.java, screen).setup()
        wakeComposeDispatcher()

        val texts = { composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        waitFor("the table's cells", step = { pumpMainLooper(); layOut(controller.get().window.decorView) }) {
            texts().containsAll(listOf("Snack", "Apple", "0 points"))
        }
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun aSecondLoginWhileTheAppStaysInFrontOpensTheHeartbeatAgain() {
        val experiments = ExperimentServer()
        // Sets the server flag and then fetches features, so the process-wide flags pick up the
        // new value.
        val flag = { on: Boolean ->
            experiments.setFlag("en-US", 4089, "SERVER_SENT_EVENTS", on)
            offMain { ExperimentApi.fetchFeatures(null, region = Region.UNITED_STATES) }
        }
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // Turned on before the callbacks are built, so the heartbeat is allowed to open.
        flag(true)
        val opens = AtomicInteger()
        // Counts each open and then suspends until cancelled, so a connection stays open as a live
        // stream would and never returns a Response.
        val service = object : SseService {
            override suspend fun getSseConnection(url: String): Response<ResponseBody> {
                opens.incrementAndGet()
                awaitCancellation()
            }
        }
        var registered: MoleLoginEventListener? = null
        // Reports a signed-out member and keeps the listener it is given, so the test drives the
        // login events itself.
        val tracker = object : MoleLoginEventTracker {
            override fun isUserLoggedIn() = false
            override fun register(listener: MoleLoginEventListener) { registered = listener }
        }
        val callbacks = MoleSseLifecycleCallbacks(tracker, SseConnector(MoleSseRepository(service)))
        // A lifecycle owned by the test plays the process; moving it to STARTED puts the app in
        // front.
        val process = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        process.lifecycle.addObserver(callbacks)
        process.lifecycle.currentState = Lifecycle.State.STARTED

        try {
            // Login events go in sequence: true gives 1 open, then false and true again must give
            // 2.
            registered!!.onLoginStateChanged(true)
            waitFor("the first login's heartbeat") { opens.get() == 1 }
            registered!!.onLoginStateChanged(false)
            registered!!.onLoginStateChanged(true)
            waitFor("the second login's heartbeat") { opens.get() == 2 }
        } finally {
            // Done in finally, so the observer is torn down and the flag reset even when a wait
            // fails.
            process.lifecycle.currentState = Lifecycle.State.DESTROYED
            flag(false) // process-wide flags
            NetworkingSettings.remove(EXPERIMENT_BASE_URL)
            experiments.stop()
        }
    }
}
