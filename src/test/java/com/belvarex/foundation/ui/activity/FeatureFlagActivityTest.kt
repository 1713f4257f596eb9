/*
 * Checks the feature flag screen and the feature manager from the app component. The first test
 * launches the app through AppHost and opens FeatureFlagActivity from the front activity. It lays
 * out the list so its rows exist, switches GLOBAL_PROFILE on and clears the overrides with the
 * remove button, reading the flag from the manager after each step. The second test uses the
 * manager alone: SMART_SEARCH reads as off until set, and setEnabled then decides the result both
 * ways.
 */
package com.belvarex.foundation.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.whisper.TrackerFeatures
import com.belvarex.host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feature flag screen, opened from the app's start as the developer menu opens it. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagActivityTest {

    @Test
    fun switchingAFlagOverridesItUntilOverridesAreCleared() {
        val host = AppHost()
        val front = host.launch()!!
        val screen = Robolectric.buildActivity(FeatureFlagActivity::class.java,
            Intent(front, FeatureFlagActivity::class.java)).setup().get()
        // Runs work that setup posted to the main looper, so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val featureManager = screen.application.getAppComponent().featureManager()
        val list = screen.findViewById<RecyclerView>(android.R.id.list)
        list.measure(0, 0)
        // A RecyclerView creates no child views until it has been measured and laid out. The 1080
        // by 20000 box is tall enough to bind the rows, so childCount is not zero.
        list.layout(0, 0, 1080, 20000)

        // Every child is cast to SwitchCompat, and the row is picked by its label matching the
        // enum name; first() throws if no row has it.
        val row = (0 until list.childCount).map { list.getChildAt(it) as SwitchCompat }
            .first { it.text.toString() == TrackerFeatures.GLOBAL_PROFILE.name }
        assertFalse(row.isChecked)
        row.performClick()

        assertTrue(featureManager.isFeatureEnabled(TrackerFeatures.GLOBAL_PROFILE))

        // The remove button clears the override, so the flag goes back to the off value the
        // manager reports without one.
        screen.findViewById<Button>(R.id.remove_items_button).performClick()

        assertFalse(featureManager.isFeatureEnabled(TrackerFeatures.GLOBAL_PROFILE))
    }

    @Test
    fun aFlagThatCannotBeLookedUpIsOffAndAnOverrideWinsEitherWay() {
        val featureManager = AppHost().application.getAppComponent().featureManager()
        val flag = TrackerFeatures.SMART_SEARCH

        assertFalse(featureManager.isFeatureEnabled(flag))
        featureManager.setEnabled(flag, true)
        assertTrue(featureManager.isFeatureEnabled(flag))
        featureManager.setEnabled(flag, false)
        assertFalse(featureManager.isFeatureEnabled(flag))
    }
}
