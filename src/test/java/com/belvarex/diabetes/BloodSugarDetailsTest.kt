/*
 * Renders the blood sugar details fragment in a bare FragmentActivity for a signed-in member with
 * diabetes and checks what it shows. Text is read from the Compose semantics tree, and the weight
 * chart from the view hierarchy. Every test goes through openDetails, so readings or weigh-ins
 * must be put on their servers before it is called. Results are awaited with waitFor, which
 * repeats a step until its condition holds: the step pumps the main looper and, where rows must be
 * measured, lays out the compose roots. tearDown removes the diabetes base URL, clears
 * DiabetesSingleton's cached component by reflection and stops the server.
 */
package com.belvarex.diabetes

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belvarex.diabetes.details.ui.BloodSugarAppIaFragmentProvider
import com.belvarex.diabetes.details.ui.BloodSugarDetailsFragment
import com.belvarex.diabetes.di.DIABETES_BASE_URL
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.uicomponents.chart.graph.WWLineChartBase
import com.belvarex.weight.di.WEIGHT_BASE_URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.diabetes.BloodGlucoseServer
import standin.weight.WeightServer

/** My Day's blood sugar tab (the tab of a member with diabetes and no Abbott sensor): its details screen lists the days and opens tracking. */
@RunWith(RobolectricTestRunner::class)
class BloodSugarDetailsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and its own
     * tracked readings.
     */
    private val server = BloodGlucoseServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(DIABETES_BASE_URL)
        // The field is set with a null receiver, so it is static; clearing it keeps the component
        // built for this test's server from being handed to a later test.
        DiabetesSingleton::class.java.getDeclaredField("diabetesComponent").apply { isAccessible = true }.set(null, null)
        server.stop()
    }

    /** Signs in a member with diabetes of [region] who joined [enrolledDaysAgo] days ago and opens the blood sugar tab's details. */
    private fun openDetails(enrolledDaysAgo: Int? = null, region: Region = Region.UNITED_STATES): FragmentActivity {
        // enrolledDaysAgo = 2 gives the current date-time minus two days as an ISO string; null
        // leaves the member with no enrollment date.
        val enrolled = enrolledDaysAgo?.let { DateTime.now().minusDays(it).toString() }
        offMain { signIn(User(uuid = UUID.randomUUID(), region = region, username = "kim54", hasDiabetes = true, enrollmentDateString = enrolled)) }
        // Set before the fragment is created, so whatever it loads comes from this test's server.
        NetworkingSettings.putString(DIABETES_BASE_URL, server.baseUrl())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val details = BloodSugarAppIaFragmentProvider().fragment()
        // Fails at once if the provider hands back another fragment for this member, rather than
        // timing out later inside a waitFor.
        assertTrue(details is BloodSugarDetailsFragment)
        // commitNow attaches the fragment synchronously, so its views exist before the compose
        // dispatcher is woken.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        wakeComposeDispatcher()
        return activity
    }

    @Test
    @Config(qualifiers = "h2000dp") // the chart and all the days' rows on screen, no scrolling through the list
    fun theDetailsListEachDaySinceEnrollmentNewestFirstWithItsEntries() {
        val today = LocalDate.now()
        // Yesterday's reading is put on the server before the screen opens: 105 mg/dL at 08:30,
        // fasting.
        server.tracked(today.minusDays(1).toString(), "08:30:00", 105f, "mg/dL", "Fasting")
        val activity = openDetails(enrolledDaysAgo = 2)

        // The expected dates use the app's own pattern resources and the default locale, so the
        // expectation follows the same patterns in any locale the test runs under.
        val format = SimpleDateFormat(activity.getString(R.string.list_date_format), Locale.getDefault())
        val day = { daysAgo: Int -> format.format(today.minusDays(daysAgo).toDate()) }
        val todayTitle = activity.getString(R.string.today) +
            SimpleDateFormat(activity.getString(R.string.list_date_today_format), Locale.getDefault()).format(today.toDate())
        val entry = activity.getString(R.string.sugar_with_unit, "105", "mg/dL")
        // Enrollment two days back gives three days, newest first: today with nothing logged,
        // yesterday with its 105 reading, then the enrollment day.
        val rows = listOf(todayTitle, activity.getString(R.string.nothing_logged), day(1), entry, day(2))
        // Unmerged nodes sorted by their top edge give the on-screen order. Only texts found in
        // rows are kept, so other labels drop out, while a repeated text such as nothing_logged
        // stays each time it appears.
        val listed = {
            composeNodes(merged = false).sortedBy { it.boundsInRoot.top }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.filter { it in rows }
        }
        // containsAll checks presence only, so this waits until every expected text is composed;
        // the order is checked on the next line.
        waitFor("the days listed", step = { pumpMainLooper(); layoutComposeRoots() }) { listed().containsAll(rows) }
        // The enrollment day also shows nothing_logged, so the full list is rows plus a second
        // nothing_logged after day(2): five distinct texts, six shown.
        assertEquals(rows + activity.getString(R.string.nothing_logged), listed())
    }

    @Test
    fun theBloodSugarTabsTrackButtonOpensTracking() {
        val activity = openDetails()

        // Searches the merged tree by test tag and is re-run on each call, so the click uses the
        // node as it is at that moment.
        val track = { composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "track_glucose_button" } }
        waitFor("the track button", step = ::pumpMainLooper) { track()?.config?.getOrNull(SemanticsActions.OnClick) != null }
        track()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        // Robolectric's shadow records the intent the click started; only its target class name is
        // compared.
        assertEquals(BloodSugarTrackingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theDetailsLoadOnADeviceWritingArabicDigits() {
        val device = Locale.getDefault()
        // The default locale is process-wide, so the device's locale is saved first and restored
        // in finally even when the wait fails.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            server.tracked(LocalDate.now().minusDays(1).toString(), "08:30:00", 105f, "mg/dL", "Fasting")
            val activity = openDetails(enrolledDaysAgo = 2)

            // The expected text is built under the Arabic default locale too; the wait only needs
            // some node to show exactly this text.
            val entry = activity.getString(R.string.sugar_with_unit, "105", "mg/dL")
            waitFor("the day's entry", step = { pumpMainLooper(); layoutComposeRoots() }) {
                composeNodes(merged = false).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == entry } }
            }
        } finally {
            Locale.setDefault(device)
        }
    }

    /** A UK member weighs in in stones: the weight axis labels a weight by the nearest half stone (10.3 as 10.5, 10.8 as 11). */
    @Test
    fun aStoneWeightIsLabelledByTheNearestHalfStone() {
        // Two weigh-ins in stones: 10.3 yesterday and 10.8 today.
        val weights = WeightServer().add(LocalDate.now().minusDays(1).toString(), 10.3, "stones").add(LocalDate.now().toString(), 10.8, "stones")
        // tearDown does not clear the weight URL, so this test removes it and stops its server in
        // its own finally.
        NetworkingSettings.putString(WEIGHT_BASE_URL, weights.baseUrl())
        try {
            val activity = openDetails(region = Region.UNITED_KINGDOM)
            // Walks the views depth-first and returns the first WWLineChartBase it finds under the
            // given view, or null if there is none.
            fun find(view: View): WWLineChartBase? = when (view) {
                is WWLineChartBase -> view
                is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            // The weigh-ins are read as the chart's second data set; getOrNull yields null until
            // the chart holds at least two sets.
            val weighIns = { find(activity.findViewById(android.R.id.content))?.data?.dataSets?.getOrNull(1) }
            waitFor("the weigh-ins on the chart", step = { pumpMainLooper(); layoutComposeRoots() }) { weighIns()?.entryCount == 2 }
            val axis = find(activity.findViewById(android.R.id.content))!!.axisRight

            // Each weigh-in's y value goes through the right axis's formatter. Because a list is
            // compared, the entries must also come in order, with 10.3 first.
            assertEquals(listOf("10.5", "11"), (0 until 2).map { axis.valueFormatter.getFormattedValue(weighIns()!!.getEntryForIndex(it).y, axis) })
        } finally {
            NetworkingSettings.remove(WEIGHT_BASE_URL)
            weights.stop()
        }
    }
}
