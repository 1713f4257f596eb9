/*
 * Checks that, with notifications switched off at system level, the settings activity stays open,
 * shows its disabled view and sends the member to the system's app notification settings when its
 * button is tapped.
 */
package com.belvarex.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.AppHost
import com.belvarex.notifications.settings.NotificationSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification settings screen as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun withNotificationsOffTheScreenAsksToTurnThemOnInTheSystemSettings() {
        AppHost().launch()
        // Switched off through the shadow before the activity is built, so the screen sees the
        // disabled state during setup.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)

        val screen = Robolectric.buildActivity(
            NotificationSettingsActivity::class.java, NotificationSettingsActivity.createIntent(app),
        ).setup().get()

        // The screen must stay open rather than close itself when notifications are off.
        assertFalse(screen.isFinishing)
        val cta = screen.findViewById<View>(com.belvarex.notifications.R.id.notificationsDisabledCta)
        assertEquals(View.VISIBLE, screen.findViewById<View>(com.belvarex.notifications.R.id.notificationsSettingsDisabledView).visibility)
        // performClick returns true only when a click listener is attached, so this also checks
        // the button is wired.
        assertTrue(cta.performClick())
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).nextStartedActivity?.action)
    }
}
