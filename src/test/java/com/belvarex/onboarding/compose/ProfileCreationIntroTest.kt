/*
 * Checks the welcome route's profile creation intro. A stored member with no completed profile is
 * routed and one with a completed profile is not. The intent the route returns opens the Compose
 * intro, which is driven through its semantics nodes. The test ends when the route stops applying
 * to the same member, which shows the CTA recorded that the intro was seen.
 */
package com.belvarex.onboarding.compose

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.assessment.plugin.WelcomeRouteLoginPlugin
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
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

/** The profile creation intro, the welcome route's interstitial: it greets the member, and its CTA ends the route. */
@RunWith(RobolectricTestRunner::class)
class ProfileCreationIntroTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The onboarding graph is kept process-wide with the Application that built it; dropped so this test's is used and left to none. */
    @Before
    @After
    fun dropOnboardingGraph() {
        // Both static fields are cleared by reflection with no receiver, both before and after the
        // test.
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Every Text value is collected from the semantics nodes read unmerged, flattening nodes that
     * hold several values.
     */
    private fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aMemberWithoutAProfileIsGreetedOnceByName() {
        val member = User(region = Region.UNITED_STATES, username = "ada_l", firstName = "Ada")
        // The member is stored through the user manager, as a JSON response body, so the route and
        // the screen read the same user.
        runBlocking { app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(member)!!.toResponseBody()) }
        val route = WelcomeRouteLoginPlugin()
        // The same member with isProfileCompleted set must not be routed.
        assertFalse(route.shouldRoute(app, member.copy(isProfileCompleted = true)))
        assertTrue(route.shouldRoute(app, member))

        val intent = runBlocking { route.invoke(AndroidPlugin.Input(app, member)) }
        assertEquals(ProfileCreationIntroActivity::class.java.name, intent.component!!.className)
        val intro = Robolectric.buildActivity(ProfileCreationIntroActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        // Either greeting, each formatted with the first name, counts, so the test does not depend
        // on which variant is shown.
        val greetings = listOf(R.string.profile_creation_intro_hi_text, R.string.profile_creation_day_1_intro_hi_text).map { app.getString(it, "Ada") }
        waitFor("the greeting", step = ::pumpMainLooper) { texts().any { it in greetings } }

        // This finds the first clickable node whose content description contains the Next string
        // and invokes its OnClick action directly.
        composeNodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(app.getString(R.string.next))
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The click's effect is stored asynchronously, so the looper is pumped until shouldRoute
        // turns false for the member without a completed profile.
        waitFor("the intro recorded", step = ::pumpMainLooper) { !route.shouldRoute(app, member) }
        intro.pause().stop().destroy()
    }
}
