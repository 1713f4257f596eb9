/*
 * Signs a member in, points the weight base URL at a WeightServer and opens
 * LandscapeWeightChartActivity with today as its tracker date. It then reads the tab titles, the
 * pager's page count and the first page's WeightChartView. Chart data arrives later, so each wait
 * pumps the main looper between checks. Each test closes its activity and pumps once more, and
 * tearDown clears the URL, logs WeightSingleton out and stops the server.
 */
package com.belvarex.weight

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.di.WEIGHT_BASE_URL
import com.belvarex.weight.weightchart.ui.LandscapeWeightChartActivity
import com.belvarex.weight.weightchart.ui.WeightChartView
import com.belvarex.weight.weightchart.ui.WeightFragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import java.util.UUID
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.weight.WeightServer

/**
 * The landscape weight chart, as the journey's graph header opens it: a tab and a chart page per chart period; the
 * month's page draws the member's weigh-ins from the weight stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WeightChartLandscapeTest {

    private val server = WeightServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WEIGHT_BASE_URL)
        // WeightSingleton is logged out right after sign-in and again here, so every test starts
        // and ends with it logged out.
        WeightSingleton.logout()
        server.stop()
    }

    @Test
    fun theChartHasATabPerPeriodAndDrawsTheWeighIns() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        WeightSingleton.logout()
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())
        // Both weigh-ins fall within the last ten days, so both belong on the one-month page. add
        // returns the server, which lets the calls chain.
        server.add(LocalDate().minusDays(10).toString(), 180.0, "lbs").add(LocalDate().minusDays(3).toString(), 178.5, "lbs")

        val intent = Intent(ApplicationProvider.getApplicationContext(), LandscapeWeightChartActivity::class.java)
            .putExtra("TRACKER_DATE_EXTRA_KEY", LocalDate())
        val controller = Robolectric.buildActivity(LandscapeWeightChartActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the tasks posted to the main thread during setup, so the tabs and pager exist
        // before they are read.
        pumpMainLooper()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("1 MONTH", "3 MONTHS", "6 MONTHS", "1 YEAR", "ALL"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(5, pager.adapter!!.count)

        // Page 0 is the 1 MONTH tab. requireView throws unless that fragment already has its view,
        // so this line relies on the page having been created by the pump above.
        val month = (pager.adapter as WeightFragmentPagerAdapter).getItem(0).requireView().findViewById<WeightChartView>(R.id.lineChart)
        // Flattens the y value of every entry in every data set, and is empty while the chart has
        // no data.
        fun weights() = month.data?.dataSets?.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }.orEmpty()
        waitFor("the weigh-ins on the chart", step = ::pumpMainLooper) { weights().isNotEmpty() }
        // The values are compared as a set, so neither drawing order nor repeats are checked.
        assertEquals(setOf(180f, 178.5f), weights().toSet())
        // Ends the activity's lifecycle and runs what that posts, before tearDown stops the
        // server.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    /** A member who has not weighed in yet: the month's page gets a chart with no points, and no error. */
    @Test
    fun aMemberWithNoWeighInsGetsAnEmptyChart() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "casey88", height = 170f)) }
        WeightSingleton.logout()
        NetworkingSettings.putString(WEIGHT_BASE_URL, server.baseUrl())

        val intent = Intent(ApplicationProvider.getApplicationContext(), LandscapeWeightChartActivity::class.java)
            .putExtra("TRACKER_DATE_EXTRA_KEY", LocalDate())
        val controller = Robolectric.buildActivity(LandscapeWeightChartActivity::class.java, intent).setup()
        pumpMainLooper()
        val pager = controller.get().findViewById<ViewPager>(R.id.viewPager)
        val month = (pager.adapter as WeightFragmentPagerAdapter).getItem(0).requireView().findViewById<WeightChartView>(R.id.lineChart)
        waitFor("the month's chart", step = ::pumpMainLooper) { month.data != null }
        // Once loading ends, data is set with zero entries rather than staying null.
        assertEquals(0, month.data.entryCount)
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
