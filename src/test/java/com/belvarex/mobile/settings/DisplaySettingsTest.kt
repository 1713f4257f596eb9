/*
 * Drives the settings screen to the display theme choice and checks what picking Dark does. The
 * test signs in against local sign-in and geolocation servers and opens the settings Compose list,
 * scrolling and clicking it through semantics actions. It then builds the started display settings
 * activity from the recorded intent and works its ListPreference and the dialog that opens.
 * Teardown restores the process-wide night mode and the saved theme, waits for the settings
 * screen's location lookup and closes the screens in reverse. Only then does it sign out and stop
 * the servers.
 */
package com.belvarex.mobile.settings

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.R
import com.belvarex.mobile.settings.geolocation.GEO_LOCATION_BASE_URL
import com.belvarex.mobile.settings.ui.activity.DisplaySettingsActivity
import com.belvarex.mobile.settings.ui.activity.DisplaySettingsFragment
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.geolocation.GeoLocationServer
import standin.signin.SignInServer

/** Settings' display row opens the display settings, whose theme choice sets the app's day or night mode. */
@RunWith(RobolectricTestRunner::class)
class DisplaySettingsTest {

    /**
     * A local sign-in server with the one account the test signs in with.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val geo = GeoLocationServer()
    /**
     * Every activity the test builds, so tearDown can close them in reverse order.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    private val app = AppHost().application
    /**
     * A getter, because the key is a string resource read through the app.
     */
    private val key get() = app.getString(R.string.key_display_theme_settings)

    @Before
    fun setUp() {
        // The base URLs are pointed at the local servers before the sign-in below uses them.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(GEO_LOCATION_BASE_URL, geo.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun tearDown() {
        // The default night mode is static in AppCompatDelegate, so a Dark choice would otherwise
        // carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // commit() writes synchronously, so the removal is done before the next test reads the
        // preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove(key).commit()
        // The settings screen's location lookup has ended before the member signs out.
        waitFor("the location lookup", step = ::pumpMainLooper) { geo.answered() > 0 }
        // Reversed so the display screen closes before the settings screen that started it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        // Both servers are stopped only after sign-out, which may still call them.
        server.stop()
        geo.stop()
    }

    /**
     * Matches a Compose node by its testTag; nodes without one give null and do not match.
     */
    private fun SemanticsNode.hasTag(tag: String) = config.getOrNull(SemanticsProperties.TestTag) == tag

    @Test
    fun theDisplayRowOpensTheThemeChoiceWhoseDarkOptionTurnsNightModeOn() {
        // A theme name that is no option any more (another version's) shows as following the system.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, "SEPIA").commit()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).also { controllers += it }.setup().get()
        wakeComposeDispatcher()
        // The list appears after Compose has run, so the main looper is pumped until its tag shows
        // up.
        waitFor("the settings list", step = ::pumpMainLooper) { composeNodes().any { it.hasTag("settingsLazyColumnTag") } }
        // Scrolls to the first section so the display row is composed before the test looks for
        // it.
        composeNodes().first { it.hasTag("settingsLazyColumnTag") }.config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        waitFor("the display row", step = ::pumpMainLooper) { composeNodes().any { it.hasTag("on_Display_Test_Tag") } }
        composeNodes().first { it.hasTag("on_Display_Test_Tag") }.config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric records the start instead of running it; the intent is then used to build
        // the next screen.
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(DisplaySettingsActivity::class.java.name, next.component?.className)

        val display = Robolectric.buildActivity(DisplaySettingsActivity::class.java, next).also { controllers += it }.setup().get()
        pumpMainLooper()
        val fragment = display.supportFragmentManager.findFragmentById(R.id.settings_content) as DisplaySettingsFragment
        val theme = fragment.findPreference<ListPreference>(key)!!
        // The unknown "SEPIA" value is shown as SYSTEM.
        assertEquals("SYSTEM", theme.value)

        // The member picks Dark in the list the row opens.
        theme.performClick()
        pumpMainLooper()
        // The preference's choice dialog is the latest one shown; its list is an AlertDialog's
        // ListView.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView as ListView
        // The dialog lists the entries in entryValues order, so the position of "DARK" is its row.
        val dark = theme.entryValues.indexOf("DARK")
        // The row view may not be laid out in the test, so the list itself stands in as the
        // clicked view; the position and id still pick Dark.
        list.performItemClick(list.getChildAt(dark) ?: list, dark, list.getItemIdAtPosition(dark))
        pumpMainLooper()
        // Picking Dark sets the app's default night mode at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("DARK", PreferenceManager.getDefaultSharedPreferences(app).getString(key, null))
    }
}
