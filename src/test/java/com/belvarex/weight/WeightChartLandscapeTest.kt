package com.belvarex.weight

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belvarex.host.pumpMainLooper
import com.belvarex.weight.weightchart.ui.LandscapeWeightChartActivity
import com.google.android.material.tabs.TabLayout
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The landscape weight chart, as the journey's graph header opens it: a tab and a chart page per chart period. */
@RunWith(RobolectricTestRunner::class)
class WeightChartLandscapeTest {

    @Test
    fun theChartHasATabPerPeriod() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LandscapeWeightChartActivity::class.java)
            .putExtra("TRACKER_DATE_EXTRA_KEY", LocalDate())
        val activity = Robolectric.buildActivity(LandscapeWeightChartActivity::class.java, intent).setup().get()
        pumpMainLooper()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("1 MONTH", "3 MONTHS", "6 MONTHS", "1 YEAR", "ALL"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(5, activity.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
    }
}
