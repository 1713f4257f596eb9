/*
 * Exercises StreakPlugin on its own, without a dependency graph. The first test turns a streak
 * payload into a snackbar message on a themed FragmentActivity and checks its two texts. It then
 * checks that dismissing through the message reaches the callback, and that a bundle without the
 * streak keys makes invoke throw IllegalArgumentException. The second test stores the plugin's map
 * copy of a payload in a PayloadQueueImpl backed by the in-app message database. It polls the
 * entry back by context type, rebuilds a bundle and checks that the plugin reads the same length.
 */
package com.belvarex.achievements

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.achievements.plugin.inapp.streak.StreakPlugin
import com.belvarex.common.popup.CustomSnackBar
import com.belvarex.foundation_util.toBundle
import com.belvarex.notifications.inapp.PayloadQueueImpl
import com.belvarex.notifications.inapp.di.InAppMessageModule
import com.belvarex.notifications.inapp.model.InAppMessage.ContextType
import com.belvarex.notifications.inapp.model.InAppMessage.MessageType
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A streak in-app payload, as the in-app message plugins get it: the streak told in a snackbar over My Day. */
@RunWith(RobolectricTestRunner::class)
class StreakMessageTest {

    @Test
    fun aStreakPayloadForMyDayShowsItsSnackbarAndAnUnknownKindIsRefused() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_WW) }.setup().get()
        // All values are strings. "modalType" set to "snackbar" goes with the CustomSnackBar cast
        // below, and "length" is parsed as a number later.
        val payload = bundleOf(
            "messageType" to "streak.v1", "contextType" to "myday.food", "icon" to "", "length" to "5",
            "streakActive" to "true", "modalType" to "snackbar",
            "display_title" to "5-day streak!", "display_subTitle" to "Track today to keep it going.",
        )
        val plugin = StreakPlugin()
        assertTrue(plugin.supportsMessageType(payload))
        assertEquals(ContextType.MY_DAY_FOOD, plugin.getContextTypeFromPayload(payload))
        assertTrue(plugin.getContextTypeFromPayload(payload) in plugin.supportedContextTypes())

        val message = plugin.invoke(AndroidPlugin.Input(screen, payload))!!
        var dismissed = false
        // The cast fails the test if the plugin built any presentation other than a
        // CustomSnackBar.
        val snackbar = message.createMessage(screen) { dismissed = true } as CustomSnackBar
        message.show(screen, snackbar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5-day streak!", snackbar.view.findViewById<TextView>(R.id.streakSnackbarTitle).text.toString())
        assertEquals("Track today to keep it going.", snackbar.view.findViewById<TextView>(R.id.streakSnackbarMessage).text.toString())
        assertFalse(dismissed)
        // Dismisses through the message, and the looper idle then lets the hide callbacks run.
        message.dismiss(screen, snackbar)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)

        // This bundle has no message type or context type, and a different modal type. runCatching
        // captures whatever invoke throws so its type can be checked.
        val unknown = runCatching { plugin.invoke(AndroidPlugin.Input(screen, bundleOf("length" to "5", "modalType" to "banner"))) }
        assertTrue(unknown.exceptionOrNull() is IllegalArgumentException)
    }

    /** A streak payload that arrives before its screen is kept in the queue; read back, it tells the same streak. */
    @Test
    fun aQueuedStreakPayloadKeepsItsLength() = runBlocking {
        val payload = bundleOf(
            "messageType" to "streak.v1", "contextType" to "myday.food", "icon" to "", "length" to "5",
            "streakActive" to "true", "modalType" to "snackbar", "display_title" to "5-day streak!",
        )
        val plugin = StreakPlugin()
        // The queue is built from the module's provider functions with the test application
        // context, over the database's storage queries.
        val queue = PayloadQueueImpl(
            InAppMessageModule.provideInAppMessageDatabase(InAppMessageModule.provideSqlDriver(ApplicationProvider.getApplicationContext()))
                .inAppMessageStorageQueries
        )
        // What gets stored is the map copy of the bundle, keyed by message type and context type
        // and stamped with a fixed instant.
        queue.put(MessageType.STREAKS_V2, ContextType.MY_DAY_FOOD, plugin.copyPayloadToMap(payload), Instant.parse("2026-12-13T10:00:00Z"))
        // The poll looks up by context type only; !! fails the test if nothing came back, and
        // toBundle turns the stored map back into a Bundle.
        val stored = queue.poll(ContextType.MY_DAY_FOOD)!!.toBundle()
        // The string "5" survives the round trip and translatePayload reads it as the number 5.
        assertEquals(5, plugin.translatePayload(stored).length)
    }
}
