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

    @Before
    fun signIn() {
        FoodSingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        FoodSingleton.logout()
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signIn.stop()
    }

    @Test
    fun membersSettingsShowAndAChangedOneIsSaved() {
        val food = FoodServer().settings(JSONObject("""{"rollover":false}"""), JSONObject("""{"weightLossMode":"maintenance"}"""))
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val screen = Robolectric.buildActivity(FoodSettingsActivity::class.java).setup()
        try {
            val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<FoodSettingsPreferenceFragment>().first()
            fun pref(key: Int) = fragment.preferenceManager.preferenceScreen?.findPreference<Preference>(app.getString(key))

            waitFor("the member's objective", step = ::pumpMainLooper) {
                pref(R.string.key_tracker_food_pref_objective)?.summary?.toString() == app.getString(R.string.objective_maintain)
            }
            assertNull(pref(R.string.key_tracker_food_pref_switch_zpf))
            val rollover = pref(R.string.key_tracker_food_pref_rollover) as SwitchPreferenceCompat
            assertFalse(rollover.isChecked)
            rollover.performClick()
            waitFor("the rollover saved", step = ::pumpMainLooper) { food.settings().optBoolean("rollover") }
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
            NetworkingSettings.remove(FOOD_BASE_URL)
            food.stop()
        }
    }

    @Test
    fun aResetDayThatFailsToSaveLeavesALaterOneSaved() {
        val food = FoodServer().settings(JSONObject("""{"rollover":false}"""), JSONObject("""{"weightLossMode":"maintenance"}"""))
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val screen = Robolectric.buildActivity(FoodSettingsActivity::class.java).setup()
        try {
            val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<FoodSettingsPreferenceFragment>().first()
            fun row() = fragment.preferenceManager.preferenceScreen?.findPreference<Preference>(app.getString(R.string.key_tracker_food_pref_weekly_allowance_reset_day))
            fun chooseDay(day: String) {
                row()!!.performClick()
                val picker = shadowOf(screen.get()).nextStartedActivity
                shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("intent_weigh_in_day", day))
            }
            waitFor("the member's objective", step = ::pumpMainLooper) {
                fragment.preferenceManager.preferenceScreen?.findPreference<Preference>(app.getString(R.string.key_tracker_food_pref_objective))
                    ?.summary?.toString() == app.getString(R.string.objective_maintain)
            }

            // The food service cannot be reached while the first day is saved.
            NetworkingSettings.putString(FOOD_BASE_URL, "http://localhost:1")
            chooseDay("monday")
            val settled = System.currentTimeMillis() + 2_000
            waitFor("the failed save to settle", step = ::pumpMainLooper) { System.currentTimeMillis() > settled }

            NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
            chooseDay("wednesday")
            waitFor("the later day saved", step = ::pumpMainLooper) { food.settings().optString("weighInDay") == "wednesday" }
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
            NetworkingSettings.remove(FOOD_BASE_URL)
            food.stop()
        }
    }
}
