/*
 * Drives the badge-earned in-app plugin end to end. Each test builds a payload bundle and gets a
 * message from a BadgeEarnedPlugin wired with the use case from AchievementsSingleton's component.
 * It then creates that message's fragment, shows it on a themed FragmentActivity, and reads or
 * taps its views. The one activity controller is set up inside each test and destroyed in the
 * After method. Idling the main looper after showing and after each click lets the fragment
 * transaction and click handlers run before anything is asserted.
 */
package com.belvarex.achievements

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.belvarex.achievements.badgeslibrary.ui.BadgesLibraryActivity
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.achievements.plugin.inapp.badge.BadgeEarnedPlugin
import com.belvarex.notifications.inapp.model.InAppMessage.ContextType
import com.belvarex.plugins.AndroidPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A badge-earned in-app payload, as the shell registers its plugin: the earned badge over the screen until closed;
 * its achievements button opens the badges library.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeEarnedTest {

    /**
     * The theme is applied to the not-yet-created activity so it is in place when each test calls
     * setup and the message's views are inflated.
     */
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_WW) }

    @After
    fun close() {
        // Each test has called setup, so pause, stop and destroy run on a created and resumed
        // activity.
        screen.pause().stop().destroy()
    }

    /**
     * Every value is a string, the counts included. Only the first button's action differs between
     * tests: "dismiss" closes the message and "achievements" opens the library.
     */
    private fun payload(action: String) = bundleOf(
        "messageType" to "badgeEarned.v1", "contextType" to "myday.food", "ruleRef" to "first-week",
        "display_title" to "First week", "display_header" to "You earned a badge", "display_cta1" to "OK",
        "display_cta1_action" to action, "totalTimesEarned" to "1", "currentCountProgress" to "7",
    )

    @Test
    fun anEarnedBadgeShowsOverTheScreenUntilClosed() {
        val screen = screen.setup().get()
        val payload = payload("dismiss")
        // The plugin is built the way the shell builds it, from the component of the current
        // activity.
        val plugin = BadgeEarnedPlugin(AchievementsSingleton.getComponent(screen).provideBadgeEarnedPluginUseCase())
        // Routing checks: the type "badgeEarned.v1" is accepted, and "myday.food" maps to
        // MY_DAY_FOOD, which is one of the supported context types.
        assertTrue(plugin.supportsMessageType(payload))
        assertTrue(plugin.getContextTypeFromPayload(payload) in plugin.supportedContextTypes())
        assertEquals(ContextType.MY_DAY_FOOD, plugin.getContextTypeFromPayload(payload))

        // invoke returns a nullable message, so a null result fails the test here.
        val message = plugin.invoke(AndroidPlugin.Input(screen, payload))!!
        var dismissed = false
        // The lambda is the dismiss callback; the flag records whether closing reached it.
        val fragment = message.createMessage(screen) { dismissed = true }
        message.show(screen, fragment)
        // Runs the pending fragment transaction so requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("First week", fragment.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Showing alone must not trigger the dismiss callback.
        assertFalse(dismissed)
        fragment.requireView().findViewById<android.view.View>(R.id.ibnClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)
    }

    @Test
    fun theAchievementsButtonOpensTheBadgesLibrary() {
        val screen = screen.setup().get()
        val plugin = BadgeEarnedPlugin(AchievementsSingleton.getComponent(screen).provideBadgeEarnedPluginUseCase())
        val message = plugin.invoke(AndroidPlugin.Input(screen, payload("achievements")))!!
        var dismissed = false
        val fragment = message.createMessage(screen) { dismissed = true }
        message.show(screen, fragment)
        shadowOf(Looper.getMainLooper()).idle()
        // btnAction1 is the first button, whose action in this payload is "achievements".
        fragment.requireView().findViewById<android.view.View>(R.id.btnAction1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity holds the intent the activity asked to start. The safe calls turn a
        // missing start into a failed comparison rather than an exception.
        assertEquals(BadgesLibraryActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // Opening the library also dismisses the message.
        assertTrue(dismissed)
    }

    /** A payload without the times-earned count still shows its badge. */
    @Test
    fun aPayloadWithoutATimesEarnedCountStillShowsTheBadge() {
        val screen = screen.setup().get()
        val plugin = BadgeEarnedPlugin(AchievementsSingleton.getComponent(screen).provideBadgeEarnedPluginUseCase())
        // remove works on the bundle inside apply, so the payload lacks only that one key.
        val payload = payload("dismiss").apply { remove("totalTimesEarned") }
        val message = plugin.invoke(AndroidPlugin.Input(screen, payload))!!
        val fragment = message.createMessage(screen) {}
        message.show(screen, fragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("First week", fragment.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
