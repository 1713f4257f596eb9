package com.belvarex.food.settings

import androidx.preference.Preference
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.settings.ui.FoodSettingsActivity
import com.belvarex.food.settings.ui.FoodSettingsPreferenceFragment
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.signin.SignInServer

/** The food settings screen, through the food graph: the signed-in member's settings list shows, the zero-point switch taken off. */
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
    fun membersSettingsShow() {
        val screen = Robolectric.buildActivity(FoodSettingsActivity::class.java).setup()
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<FoodSettingsPreferenceFragment>().first()
        fun pref(key: Int) = fragment.preferenceManager.preferenceScreen?.findPreference<Preference>(app.getString(key))

        waitFor("the settings", step = ::pumpMainLooper) { pref(R.string.key_tracker_food_pref_objective) != null }
        assertNotNull(pref(R.string.key_tracker_food_pref_rollover))
        assertNull(pref(R.string.key_tracker_food_pref_switch_zpf))
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
