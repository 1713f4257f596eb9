/*
 * Checks that the app's logout, run through the auth facade off the main thread, resets the food
 * module. Afterwards FoodSingleton hands out a new component, and the temporary preferences no
 * longer hold the tracker-summary refresh flag set before logout.
 */
package com.belvarex.food.common

import com.belvarex.food.FoodMember
import com.belvarex.food.FoodSingleton
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.host.offMain
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The food logout plugin (`FoodLogoutPlugin`, registered by the shell's PluginInitializer), run by the app's logout. */
@RunWith(RobolectricTestRunner::class)
class FoodLogoutTest {

    @get:Rule val member = FoodMember()

    @Test
    fun logoutDropsTheMembersFoodGraphAndTemporaryFoodState() {
        val graph = FoodSingleton.getComponent(member.app)
        // Writes a flag so there is temporary state for logout to clear.
        TempPreferencesManager(member.app).setRefreshTrackerSummary(true)

        offMain { member.app.getAppComponent().authFacade().logoutInternal(member.app) }

        assertNotSame("the next member gets a new food graph", graph, FoodSingleton.getComponent(member.app))
        // Opens the temp preferences file directly by its name, so the check does not depend on
        // TempPreferencesManager.
        val temp = member.app.getSharedPreferences("${member.app.packageName}.preferences.temp", 0)
        assertFalse("the temporary food state is cleared", temp.contains("KEY_REFRESH_TRACKER_SUMMARY"))
    }
}
