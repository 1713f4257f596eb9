/*
 * Signs a member in against a sign-in server and points the food graph at a food server that holds
 * that member's settings. It then opens FoodSettingsActivity and checks the preferences built from
 * those settings. @Before logs out FoodSingleton, sets SIGN_IN_BASE_URL and authenticates, and
 * only then sets FOOD_BASE_URL. @After tears the screen down and undoes those steps roughly in
 * reverse. openSettings keeps the controller in screen so @After can destroy it, and returns the
 * preference fragment once the objective summary shows maintain.
 */
package com.belvarex.food.settings

import android.app.Activity
import android.content.Intent
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.settings.ui.FoodSettingsActivity
import com.belvarex.food.settings.ui.FoodSettingsPreferenceFragment
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.food.FoodServer
import standin.signin.SignInServer

/**
 * The food settings screen, through the food graph: the signed-in member's settings from the food service show (the
 * zero-point switch taken off), and a changed one is saved there.
 */
@RunWith(RobolectricTestRunner::class)
class FoodSettingsTest {

    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * The settings hold rollover off and a weightLossMode of maintenance, which the screen is
     * expected to show as the maintain objective.
     */
    private val food = FoodServer().settings(JSONObject("""{"rollover":false}"""), JSONObject("""{"weightLossMode":"maintenance"}"""))
    private var screen: ActivityController<FoodSettingsActivity>? = null

    @Before
    fun signIn() {
        // FoodSingleton is logged out before and after each test so no food graph from one test
        // reaches the next.
        FoodSingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        // Authentication blocks, so it runs through offMain rather than on the main thread.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
    }

    @After
    fun stop() {
        // screen is null when a test fails before openSettings, and the ?. calls then skip the
        // activity teardown.
        screen?.pause()?.stop()?.destroy()
        pumpMainLooper()
        NetworkingSettings.remove(FOOD_BASE_URL)
        food.stop()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        FoodSingleton.logout()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signIn.stop()
    }

    /**
     * pref looks a preference up by the string of its key resource and gives null when the screen
     * or that key is absent.
     */
    private fun FoodSettingsPreferenceFragment.pref(key: Int) = preferenceManager.preferenceScreen?.findPreference<Preference>(app.getString(key))

    /** Opens the settings screen and waits until the member's settings from the food service show. */
    private fun openSettings(): FoodSettingsPreferenceFragment {
        val opened = Robolectric.buildActivity(FoodSettingsActivity::class.java).setup().also { screen = it }
        // first() throws if no FoodSettingsPreferenceFragment is attached to the activity.
        val fragment = opened.get().supportFragmentManager.fragments.filterIsInstance<FoodSettingsPreferenceFragment>().first()
        // The objective summary is the sign that the food server's settings have reached the
        // screen.
        waitFor("the member's objective", step = ::pumpMainLooper) {
            fragment.pref(R.string.key_tracker_food_pref_objective)?.summary?.toString() == app.getString(R.string.objective_maintain)
        }
        return fragment
    }

    @Test
    fun membersSettingsShowAndAChangedOneIsSaved() {
        val fragment = openSettings()
        // The zero-point switch is absent from the preference screen, not merely hidden.
        assertNull(fragment.pref(R.string.key_tracker_food_pref_switch_zpf))
        val rollover = fragment.pref(R.string.key_tracker_food_pref_rollover) as SwitchPreferenceCompat
        assertFalse(rollover.isChecked)
        // The click turns rollover on, and the wait passes only once the food server's stored
        // settings show rollover true.
        rollover.performClick()
        waitFor("the rollover saved", step = ::pumpMainLooper) { food.settings().optBoolean("rollover") }
    }

    @Test
    fun aResetDayThatFailsToSaveLeavesALaterOneSaved() {
        val fragment = openSettings()
        val activity = screen!!.get()
        fun chooseDay(day: String) {
            // chooseDay clicks the reset day preference, takes the picker activity it started and
            // returns a result with the day under intent_weigh_in_day.
            fragment.pref(R.string.key_tracker_food_pref_weekly_allowance_reset_day)!!.performClick()
            val picker = shadowOf(activity).nextStartedActivity
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("intent_weigh_in_day", day))
        }

        // The food service cannot be reached while the first day is saved.
        NetworkingSettings.putString(FOOD_BASE_URL, "http://localhost:1")
        // Monday is chosen while FOOD_BASE_URL points at an unreachable address, so its save
        // fails.
        chooseDay("monday")
        // Nothing marks the failed save as done, so the test pumps the looper for two seconds to
        // let it finish.
        val settled = System.currentTimeMillis() + 2_000
        waitFor("the failed save to settle", step = ::pumpMainLooper) { System.currentTimeMillis() > settled }

        // With the server's URL restored, Wednesday's save must reach it despite the earlier
        // failure.
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        chooseDay("wednesday")
        waitFor("the later day saved", step = ::pumpMainLooper) { food.settings().optString("weighInDay") == "wednesday" }
    }
}
