/*
 * Signs in a member with diabetes, points the sign-in base URL setting at a local
 * MemberProfileServer, and resolves the diabetes settings deep link through the login plugin's
 * route. It builds the last intent returned, waits for the Compose tree to show the standard
 * newsletter row and taps the second toggleable node. It then waits for the user manager's flow to
 * report the option and checks the server got it. tearDown removes the URL setting and stops the
 * server, so later tests see neither.
 */
package com.belvarex.glp1

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.settings.ui.activity.DiabetesSettingsActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.profile.MemberProfileServer

/** The diabetes settings link (registered by the app's PluginInitializer) opens the screen; its newsletter toggle saves the member's profile. */
@RunWith(RobolectricTestRunner::class)
class DiabetesSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MemberProfileServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
    }

    @Test
    fun theSettingsLinkOpensTheScreenWhereTheNewsletterToggleIsSaved() {
        // Sign-in runs through offMain, off the main thread.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam31", hasDiabetes = true)) }
        // Set after sign-in and before the link is resolved, so the screen's profile calls go to
        // the local server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/diabetes-settings")) }
        // Only the last intent of the list is checked and started; intents!! fails the test if the
        // route returned null.
        val screen = intents!!.last()
        assertEquals(DiabetesSettingsActivity::class.java.name, screen.component?.className)
        Robolectric.buildActivity(DiabetesSettingsActivity::class.java, screen).setup()
        // Wakes the Compose dispatcher so the screen composes under Robolectric before the tree is
        // searched.
        wakeComposeDispatcher()

        // The member is in no ZPF programme: the standard newsletter row, the second switch (after the location one).
        val newsletter = app.getString(R.string.newsletter_permission_title_no_zpf)
        waitFor("the newsletter row", step = ::pumpMainLooper) {
            composeNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == newsletter } }
        }
        // Switches are the nodes carrying a ToggleableState, expected to be exactly two, in tree
        // order.
        val switches = composeNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(2, switches.size)
        // Invokes the node's OnClick action directly instead of dispatching a touch; action!!
        // fails if the node has no action.
        switches[1].config[SemanticsActions.OnClick].action!!.invoke()

        // Waits until the user flow's newsletterOption turns true, then expects the body the
        // server stored to hold the field set to true.
        waitFor("the saved profile", step = ::pumpMainLooper) { app.getAppComponent().userManager().userFlow.value.newsletterOption }
        assertTrue(server.profile()!!.contains("\"newsletterOption\":true"))
    }
}
