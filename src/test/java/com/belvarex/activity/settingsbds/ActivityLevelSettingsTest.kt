/*
 * Drives the bds activity settings screens under Robolectric against a local SignInServer holding
 * one account. Each test signs in first, and afterwards destroys every screen it opened, logs out
 * and stops the server. The level test seeds a level through the activity settings repository and
 * opens the settings. It taps the level row, follows the started ActivityLevelActivity and picks a
 * new level. It waits until both the server's identity fields and the picker's view model hold
 * that level, then reopens the settings to find it shown. The target test follows the target row
 * into ActivityTargetActivity and checks that its goal fragment is resumed.
 */
package com.belvarex.activity.settingsbds

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.withState
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.plugins.ActivityLogoutPlugin
import com.belvarex.activity.settings.presentation.ui.ActivityGoalSettingsFragment
import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.activity.settingsbds.presentation.ui.goalsettings.ActivityLevelActivity
import com.belvarex.activity.settingsbds.presentation.ui.goalsettings.ActivityTargetActivity
import com.belvarex.activity.settingsbds.presentation.ui.mainsettings.ActivitySettingsActivityBDS
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.AndroidPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.signin.SignInServer

/** The bds activity settings on the identity service's stand-in: the member's level, changed on the level picker; the target row's screen. */
@RunWith(RobolectricTestRunner::class)
class ActivityLevelSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server with one account
     * and its own base URL.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * Each controller a test builds goes in here so that close can destroy it; the level test
     * empties the list itself before it reopens the settings.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        // The base URL is set before the sign-in call below, so that call goes to this server.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        // Authentication runs off the main thread through offMain, and the user it returns is what
        // the logout plugin below is given.
        val user = offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // An earlier test's activity graph is dropped, as logout drops it.
        ActivityLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
    }

    @After
    fun close() {
        // Paused, stopped and destroyed in lifecycle order, then the main looper is drained before
        // logout.
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        // Logout runs off the main thread and before server.stop.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        server.stop()
    }

    /**
     * Joins a node's texts and content descriptions into one list, so tap can match a button
     * labelled either way, such as an icon button that has only a content description.
     */
    private fun texts(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The clickable node that shows [text], as the member taps it. */
    private fun tap(text: String) {
        // found is written inside the waitFor predicate and read after it; the predicate returns
        // true only once found is set, which the !! below relies on.
        var found: SemanticsNode? = null
        waitFor(text, step = ::pumpMainLooper) {
            // Only nodes with an OnClick action count, even if others show the same text;
            // lastOrNull takes the last such node in composeNodes' order.
            found = composeNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            found != null
        }
        // The click action is invoked directly, and the looper is pumped so the recomposition or
        // activity start it causes is processed.
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    @Test
    fun aLevelPickedIsSavedAndShownOnTheSettings() {
        // Seeds sedentary as the saved level, off the main thread, before the screen opens, so the
        // row tapped below shows the sedentary label.
        offMain { ActivitySingleton.getComponent(app).activitySettingsRepositoryImpl().updateActivitySettings(ActivityLevels.SEDENTARY.id) }
        val settings = Robolectric.buildActivity(ActivitySettingsActivityBDS::class.java, ActivitySettingsActivityBDS.getIntent(app)).setup()
        screens += settings
        wakeComposeDispatcher()
        tap(app.getString(R.string.activity_level_sedentary))

        // The row starts the picker for a result; the intent is taken from the shadow and the
        // picker is built from it by hand.
        val pick = shadowOf(settings.get()).nextStartedActivityForResult
        assertEquals(ActivityLevelActivity::class.java.name, pick.intent.component?.className)
        val picker = Robolectric.buildActivity(ActivityLevelActivity::class.java, pick.intent).setup()
        screens += picker
        wakeComposeDispatcher()
        tap(app.getString(R.string.activity_level_very_active))
        // Waits for two things: the server's last identity field holds the label text, and the
        // picker's view model holds VERY_ACTIVE. Only then are both the remote save and the local
        // state settled before back is tapped.
        waitFor("the saved level", step = ::pumpMainLooper) {
            server.identityFields("kim").lastOrNull()?.getString("value") == "Very active" &&
                withState(picker.get().viewModel) { it.activityLevel == ActivityLevels.VERY_ACTIVE }
        }

        // Back hands the chosen level back (code 1001); the settings opened again read it from the service.
        tap(app.getString(com.belvarex.designsystem.navigation.R.string.accessibility_back_content_description))
        // The result code is read from the picker's shadow while the picker still exists.
        assertEquals(1001, shadowOf(picker.get()).resultCode)
        // Every screen is destroyed and the list cleared, so the reopened settings must read the
        // level anew rather than keep the old screen's state.
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        pumpMainLooper()
        screens += Robolectric.buildActivity(ActivitySettingsActivityBDS::class.java, ActivitySettingsActivityBDS.getIntent(app)).setup()
        wakeComposeDispatcher()
        // Passes as soon as any node shows the very-active label.
        waitFor("the new level", step = ::pumpMainLooper) {
            composeNodes().any { app.getString(R.string.activity_level_very_active) in texts(it) }
        }
    }

    @Test
    fun theTargetRowOpensTheGoalSettings() {
        val settings = Robolectric.buildActivity(ActivitySettingsActivityBDS::class.java, ActivitySettingsActivityBDS.getIntent(app)).setup()
        screens += settings
        wakeComposeDispatcher()
        tap(app.getString(R.string.activity_settings_your_activity_target))

        // nextStartedActivity, not the ForResult variant, because the target row starts its screen
        // without asking for a result.
        val next = shadowOf(settings.get()).nextStartedActivity
        assertEquals(ActivityTargetActivity::class.java.name, next.component?.className)
        val target = Robolectric.buildActivity(ActivityTargetActivity::class.java, next).setup()
        screens += target
        // One pump lets the target screen's fragment transaction run before the fragment is looked
        // up.
        pumpMainLooper()
        val goals = target.get().supportFragmentManager.findFragmentById(R.id.activity_settings_activity_target)
        // The is check tests the type and smart-casts goals so that isResumed can be read.
        assertTrue(goals is ActivityGoalSettingsFragment && goals.isResumed)
    }
}
