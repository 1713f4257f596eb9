/*
 * Drives MilestoneEarnedPlugin through the calls an in-app message pipeline makes. It checks which
 * message and context types the plugin claims, turns a milestone payload bundle into a model, and
 * builds the in-app message and its wrapper from that model. It then shows and dismisses the
 * wrapper's fragment on a themed activity. Each step feeds the next: createInAppMessage takes the
 * translated model, and createMessage is called on the wrapper that createWWMessage returns.
 */
package com.belvarex.weightmilestone

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.weightmilestone.plugin.inapp.MilestoneEarnedPlugin
import com.belvarex.weightmilestone.ui.inapp.MilestoneEarnedFragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.getAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The earned-milestone in-app message, as the in-app message plugins get its payload. */
@RunWith(RobolectricTestRunner::class)
class MilestoneEarnedMessageTest {

    @Test
    fun aMilestonePayloadShowsTheEarnedCharmAndIsOnlyTakenWithTheFeatureOn() {
        // The theme is set before setup runs onCreate, so the activity and the dialog later shown
        // on it are built with that theme.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_WW) }.setup().get()
        // Every field is a string, the weight and the ISO-8601 instant included; the rule name is
        // a 10 lb one, not the goal rule, and the model below is expected to report no goal
        // milestone.
        val payload = bundleOf(
            "messageType" to "weightMilestone", "contextType" to "weight.journey", "trackedValue" to "190.4",
            "trackedDate" to "2026-12-01T09:00:00Z", "name" to "10lbMinigoalRule", "imageUrl" to "",
        )
        val plugin = MilestoneEarnedPlugin(ApplicationProvider.getApplicationContext<android.app.Application>().getAppComponent().userManager())
        // The feature flag is off (no experiment service): the plugin does not take weight milestone messages.
        assertEquals(InAppMessage.MessageType.UNKNOWN, plugin.messageType)
        assertFalse(plugin.supportsMessageType(payload))
        assertTrue(InAppMessage.ContextType.WEIGHT_JOURNEY in plugin.supportedContextTypes())

        // Translation is tried although supportsMessageType refused the payload, so it shows
        // translation does not depend on the flag.
        val model = plugin.translatePayload(payload)
        assertFalse(model.isGoalMilestone())
        // createInAppMessage returns a nullable message; the !! fails the test if the model gives
        // none.
        val message = plugin.createWWMessage(plugin.createInAppMessage(model)!!)
        var dismissed = false
        val fragment: MilestoneEarnedFragment = message.createMessage(screen) { dismissed = true }
        message.show(screen, fragment)
        // Idling the main looper runs the pending fragment transaction, so the dialog is added and
        // showing before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isAdded && fragment.dialog?.isShowing == true)
        message.dismiss(screen, fragment)
        // Dismissal also completes through queued main-thread work, which has to run before the
        // callback has set dismissed.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)
    }
}
