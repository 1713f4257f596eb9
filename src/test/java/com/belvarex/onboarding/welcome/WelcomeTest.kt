/*
 * Runs the onboarding welcome screens under Robolectric for a member stored through the app
 * component's user manager before each test. Each test opens one welcome activity, waits for or
 * checks a greeting that carries the member's first name, and clicks its button. It then checks
 * that something was persisted: for the food welcome, that its login plugin stops routing; for the
 * other two, that the APP_HAS_SHOWN_WELCOME preference is true. The reflective reset runs both
 * before and after every test.
 */
package com.belvarex.onboarding.welcome

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.whisper.TrackerFeatures
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.foodassessment.plugins.FoodWelcomeRouteLoginPlugin
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.belvarex.onboarding.foodassessment.welcome.presentation.WelcomeActivity as FoodWelcomeActivity
import com.belvarex.onboarding.welcome.presentation.WelcomeActivity as NamedWelcomeActivity

/** The welcome screens: each greets the member by name, and its call to action records that it was shown. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    /**
     * ApplicationProvider gives the Robolectric application, and every app component lookup below
     * goes through it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The enrollment date is the current time, matching the new member the food welcome test
     * names; the first name is what every greeting assertion formats.
     */
    private val user = User(region = Region.UNITED_STATES, username = "ada_l", firstName = "Ada", enrollmentDateString = DateTime.now().toString())

    @Before
    fun signIn() {
        // The user is serialised to JSON and handed to storeUser as a response body; the !! fails
        // the setup if serialisation gives null.
        runBlocking { app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody()) }
    }

    /** The onboarding graph is kept process-wide with the Application that built it; dropped so this test's is used and left to none. */
    @Before
    @After
    fun dropOnboardingGraph() {
        // Passing null as the receiver works because these are static fields; renaming either
        // field makes getDeclaredField throw NoSuchFieldException and fails every test here.
        OnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ProfileComponent.Module::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theFoodWelcomeGreetsANewMemberOnceTheFlagIsOn() {
        val plugin = FoodWelcomeRouteLoginPlugin()
        // Before the flag is set the plugin declines to route this member, so the true result
        // below depends on ENABLE_FOOD_2020.
        assertFalse(plugin.shouldRoute(app, user))
        app.getAppComponent().featureManager().setEnabled(TrackerFeatures.ENABLE_FOOD_2020, true)
        assertTrue(plugin.shouldRoute(app, user))

        // The plugin's output is the intent that opens the food welcome, so building the activity
        // from it tests the route as well as the screen.
        val intent = runBlocking { plugin.invoke(AndroidPlugin.Input(app, user)) }
        val welcome = Robolectric.buildActivity(FoodWelcomeActivity::class.java, intent).setup().get()
        // The greeting text is not checked once: waitFor keeps pumping the main looper until it
        // equals the formatted string.
        waitFor("the greeting", step = ::pumpMainLooper) {
            welcome.findViewById<TextView>(R.id.welcome_member_copy).text.toString() == app.getString(R.string.hi_welcome_to_ww, "Ada")
        }
        welcome.findViewById<Button>(R.id.welcome_get_started).performClick()
        // The click must persist the welcome so that shouldRoute turns false again; this is the
        // only check that the click recorded anything.
        waitFor("the welcome recorded", step = ::pumpMainLooper) { !plugin.shouldRoute(app, user) }
    }

    @Test
    fun theWelcomeCallToActionRecordsItWasShown() {
        // This WelcomeActivity is the one in this package, opened from its own getIntent.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, WelcomeActivity.getIntent(app)).setup().get()
        assertEquals(app.getString(R.string.welcome_title, "Ada"), welcome.findViewById<TextView>(R.id.title).text.toString())
        welcome.findViewById<Button>(R.id.cta).performClick()
        // A single pump runs the click's queued main-thread work before the preference is read;
        // unlike the other tests, nothing here waits.
        pumpMainLooper()
        assertTrue(app.getAppComponent().userPreferencesManager().getBoolean("APP_HAS_SHOWN_WELCOME", false))
    }

    @Test
    fun theWelcomeByNameGreetsTheMemberAndGetStartedRecordsItWasShown() {
        // The controller is kept, not only the activity, so the test can drive it through pause,
        // stop and destroy at the end.
        val welcome = Robolectric.buildActivity(NamedWelcomeActivity::class.java).setup()
        waitFor("the greeting", step = ::pumpMainLooper) {
            welcome.get().findViewById<TextView>(R.id.welcome_member_copy).text.toString() == app.getString(R.string.hi_welcome_to_ww, "Ada")
        }
        welcome.get().findViewById<Button>(R.id.welcome_get_started).performClick()
        waitFor("the welcome recorded", step = ::pumpMainLooper) {
            app.getAppComponent().userPreferencesManager().getBoolean("APP_HAS_SHOWN_WELCOME", false)
        }
        welcome.pause().stop().destroy()
    }
}
