package com.belvarex.weight

import android.app.Application
import android.os.Looper
import android.widget.NumberPicker
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.viewTexts
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.mobile.settings.ui.activity.SetupWeightSettingsSection
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.weightsettings.presentation.WeightSettingsActivity
import com.belvarex.weight.weightsettings.presentation.WeightSettingsFragment
import com.belvarex.weight.weightsettings.presentation.preferences.NumberPickerPreference
import com.belvarex.weight.weightsettings.presentation.preferences.WeightNumberPickerDialogCompat
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.weight.WeightServer

/** Settings' weight row opens the weight settings on the member's goal from the weight stand-in; a new goal is saved there, one out of bounds refused. */
@RunWith(RobolectricTestRunner::class)
class WeightSettingsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = WeightServer()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        stopped.forEach { it.destroy() }
        pumpMainLooper()
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        NetworkingSettings.remove("region")
        server.stop()
    }

    private val screens = mutableListOf<ActivityController<*>>()
    private val stopped = mutableListOf<ActivityController<*>>()

    /** Signs a member of 170 cm in, with a start of 180 lbs and a goal of 150 on the stand-in (or those given); opens the weight settings from Settings' weight row. */
    private fun openGoal(
        region: Region = Region.UNITED_STATES, startWeight: Double = 180.0, goalWeight: Double = 150.0, units: String = "lbs",
    ): Pair<WeightSettingsActivity, NumberPickerPreference> {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = region, username = "casey88", height = 170f)) }
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        server.add(LocalDate.now().toString(), startWeight, units)
            .settings("{\"weightStart\":$startWeight,\"weightGoal\":$goalWeight,\"weighInDay\":\"monday\",\"units\":\"$units\"}")

        val settingsScreen = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = settingsScreen.get()
        SetupWeightSettingsSection(settings).invoke()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(WeightSettingsActivity::class.java.name, intent.component?.className)
        settingsScreen.pause().stop() // under the screen it opened, as on a device
        stopped += settingsScreen
        val screen = Robolectric.buildActivity(WeightSettingsActivity::class.java, intent).setup().also { screens += it }.get()
        pumpMainLooper()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<WeightSettingsFragment>().first()
        val goal = fragment.findPreference<NumberPickerPreference>(app.getString(R.string.key_tracker_weight_pref_goal))!!
        waitFor("the member's goal", step = ::pumpMainLooper) { goal.value == goalWeight && goal.isEnabled }
        return screen to goal
    }

    @Test
    fun theWeightRowOpensTheMembersGoalAndANewGoalIsSaved() {
        val (_, goal) = openGoal()
        assertTrue(goal.summary.toString(), goal.summary.toString().startsWith("150"))
        assertTrue(goal.callChangeListener(140.0))
        waitFor("the new goal on the service", step = ::pumpMainLooper) { server.settings().contains("\"weightGoal\":140.0") }
    }

    /** A goal above the start weight, or under the healthy range (BMI 18.5 to 24.9: 117.9 to 158.6 lbs at 170 cm), is refused with its message. */
    @Test
    fun aGoalAboveTheStartOrUnderTheHealthyRangeIsRefused() {
        val (screen, goal) = openGoal()
        fun shown(prefix: String): String {
            // one snackbar at a time: the clock runs on until the earlier one has gone
            waitFor("\"$prefix\"", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }) {
                viewTexts(screen.window.decorView).any { it.startsWith(prefix) }
            }
            return viewTexts(screen.window.decorView).first { it.startsWith(prefix) }
        }

        assertFalse("above the start of 180", goal.callChangeListener(185.0))
        assertEquals("${app.getString(R.string.journey_goal_weight_smaller)} 180.0 lbs", shown(app.getString(R.string.journey_goal_weight_smaller)))
        assertFalse("under the healthy range", goal.callChangeListener(115.0))
        assertEquals("${app.getString(R.string.journey_goal_weight_range)} 117.9 lbs - 158.6 lbs", shown(app.getString(R.string.journey_goal_weight_range)))
        assertTrue("within the range", goal.callChangeListener(120.0))
        waitFor("the goal in range on the service", step = ::pumpMainLooper) { server.settings().contains("\"weightGoal\":120.0") }
    }

    /** A stones member's start of 12.997 st is 13 st 0.0 lbs to a tenth of a pound; a goal above it is refused with that weight. */
    @Test
    fun aStonesGoalAboveTheStartShowsTheStartInStonesAndPounds() {
        Region.Provider.currentRegion = Region.UNITED_KINGDOM // the app's region: entries in stones keep their decimals
        val (screen, goal) = openGoal(Region.UNITED_KINGDOM, startWeight = 12.997, goalWeight = 11.0, units = "stones")
        val prefix = app.getString(R.string.journey_goal_weight_smaller)
        assertFalse("above the start of 12.997 st", goal.callChangeListener(13.5))
        waitFor("\"$prefix\"", step = ::pumpMainLooper) { viewTexts(screen.window.decorView).any { it.startsWith(prefix) } }
        assertEquals("$prefix 13 st 0.0 lbs ", viewTexts(screen.window.decorView).first { it.startsWith(prefix) })
    }

    /** A stored goal of 150.96 lbs opens its picker on 151.0, the nearest tenth, not on 150.0. */
    @Test
    fun aGoalThatRoundsUpToTheNextPoundOpensItsPickerOnIt() {
        val (screen, goal) = openGoal(goalWeight = 150.96)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<WeightSettingsFragment>().first()
        fragment.onDisplayPreferenceDialog(goal)
        pumpMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<WeightNumberPickerDialogCompat>().single().dialog!!
        assertEquals(151, dialog.findViewById<NumberPicker>(R.id.integer_picker).value)
        assertEquals(0, dialog.findViewById<NumberPicker>(R.id.precision_picker).value)
    }
}
