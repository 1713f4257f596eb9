/*
 * Checks the "RoadmapCard" placeholder end to end in a bare ComponentActivity under Robolectric,
 * with tutorials calls sent to a local TutorialsServer whose base URL is put into
 * NetworkingSettings and removed in tearDown. show() composes the plugin from
 * MolePlaceholderPlugin.pluginMap, texts() lists the unmerged semantics texts, and tap() fires a
 * matching click action. Order matters: sign-in and the base URL come before show(), and the first
 * activity is destroyed before the second show() checks that the card stays hidden.
 */
package com.belvarex.myday.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.onb_roadmap.RoadmapActivity
import com.belvarex.plugins_onboarding.di.TUTORIALS_BASE_URL
import com.belvarex.theme.WWTheme
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.tutorials.TutorialsServer

/**
 * My Day's getting-started card, registered by the app's PluginInitializer: a tap opens the roadmap; its close button
 * saves the card's dismissal to the member's tutorials, and My Day shown again leaves the card out.
 */
@RunWith(RobolectricTestRunner::class)
class RoadmapCardPlaceholderTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TutorialsServer()
    private val title by lazy { app.getString(R.string.my_day_getting_started_module_title) }

    @After
    fun tearDown() {
        // The base URL is removed before the server stops, so the setting does not outlive this
        // test.
        NetworkingSettings.remove(TUTORIALS_BASE_URL)
        server.stop()
    }

    /**
     * Unmerged nodes keep each Text node's strings separate; a node with no Text property adds
     * nothing.
     */
    private fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun show(): ActivityController<ComponentActivity> {
        // This test registers nothing itself, so getValue throws NoSuchElementException unless
        // "RoadmapCard" is already in pluginMap.
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("RoadmapCard")
        // setup() takes the activity through create, start and resume before any content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { WWTheme { plugin.compose(Modifier) } }
        wakeComposeDispatcher()
        pumpMainLooper()
        return controller
    }

    /**
     * The first clickable node in the merged tree that passes the predicate is clicked; first
     * throws if none matches, and the !! throws if the action lambda is null.
     */
    private fun tap(matches: (androidx.compose.ui.semantics.SemanticsNode) -> Boolean) =
        composeNodes().first { SemanticsActions.OnClick in it.config && matches(it) }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theCardOpensTheRoadmapAndItsCloseButtonDismissesItForGood() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "lee_p")) }
        // This must be set before show(), so that the card's tutorials calls reach this server.
        NetworkingSettings.putString(TUTORIALS_BASE_URL, server.baseUrl())
        val myDay = show()
        waitFor("the card", step = ::pumpMainLooper) { title in texts() }

        tap { title in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        waitFor("the roadmap", step = ::pumpMainLooper) {
            // nextStartedActivity removes the intent it returns from the shadow's queue, so each
            // check consumes one started activity.
            shadowOf(myDay.get()).nextStartedActivity?.component?.className == RoadmapActivity::class.java.name
        }

        val dismiss = app.getString(R.string.dismiss)
        tap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(dismiss) }
        waitFor("the card hidden on this screen", step = ::pumpMainLooper) { title !in texts() }
        // tutorial returns null when no record exists, and optBoolean yields false for a missing
        // key, so either case keeps the wait going.
        waitFor("the dismissal saved", step = ::pumpMainLooper) { server.tutorial(9002)?.optBoolean("seen") == true }
        myDay.pause().stop().destroy()

        val again = show()
        // There is no waitFor here, so the card must already be absent after the single looper
        // pump inside show().
        assertFalse(title in texts())
        again.pause().stop().destroy()
        pumpMainLooper()
    }
}
