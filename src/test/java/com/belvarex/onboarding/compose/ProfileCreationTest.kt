/*
 * Checks the profile route's question screen. A UK member without a completed profile is stored,
 * and ProfileRouteLoginPlugin must route only such a member to ProfileCreationActivity. On that
 * screen Next starts disabled on the units question. Choosing an answer enables it, Next moves to
 * the height question and a back press returns to the units question. Nodes are found by their
 * text or content description and clicked through their OnClick semantics action.
 */
package com.belvarex.onboarding.compose

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import com.belvarex.onboarding.assessment.plugin.ProfileRouteLoginPlugin
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile assessment's questions, the profile route's interstitial: an answer enables Next, Next and back move between questions. */
@RunWith(RobolectricTestRunner::class)
class ProfileCreationTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The onboarding and community graphs are kept process-wide with the Application that built them; dropped so this test's are used and left to none. */
    @Before
    @After
    fun dropGraphs() {
        // The onboarding and profile graphs are cleared by reflection on their static fields.
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // The community singleton is also logged out, so no community state carries across tests.
        CommunitySingleton.logout()
    }

    private fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * A node matches when any of its Text values or content descriptions contains the given string
     * as a substring, not only as an exact match.
     */
    private fun SemanticsNode.says(text: String) =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .any { it.contains(text) }

    /**
     * This returns the first clickable node that says the text, or null when none is on screen
     * yet.
     */
    private fun clickable(text: String) = composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says(text) }

    @Test
    fun anAnsweredQuestionLeadsToTheNextAndBackReturns() {
        val member = User(region = Region.UNITED_KINGDOM, username = "ada_l", firstName = "Ada")
        runBlocking { app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(member)!!.toResponseBody()) }
        val route = ProfileRouteLoginPlugin()
        assertFalse(route.shouldRoute(app, member.copy(isProfileCompleted = true)))
        assertTrue(route.shouldRoute(app, member))
        val intent = runBlocking { route.invoke(AndroidPlugin.Input(app, member)) }
        assertEquals(ProfileCreationActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ProfileCreationActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        waitFor("the units question", step = ::pumpMainLooper) { "Which units do you use?" in texts() }
        // A node carrying the Disabled property is disabled, so Next must start off before any
        // answer is chosen.
        assertTrue(composeNodes().any { it.says("Next") && it.config.getOrNull(SemanticsProperties.Disabled) != null })

        clickable("Kilograms and centimetres")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The safe calls make the wait continue while Next is missing. It ends once Next is
        // present without the Disabled property.
        waitFor("Next enabled", step = ::pumpMainLooper) { clickable("Next")?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        clickable("Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the height question", step = ::pumpMainLooper) { "How tall are you?" in texts() }

        // A back press through the dispatcher must return to the previous question rather than
        // close the screen.
        screen.get().onBackPressedDispatcher.onBackPressed()
        waitFor("the units question again", step = ::pumpMainLooper) { "Which units do you use?" in texts() }
        screen.pause().stop().destroy()
        // The looper is pumped once more so work posted during destroy runs inside this test.
        pumpMainLooper()
    }
}
