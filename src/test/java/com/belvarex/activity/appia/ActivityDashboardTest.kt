package com.belvarex.activity.appia

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.activity.R
import com.belvarex.appia.tabs.AppIATabsConfig
import com.belvarex.appia.tabs.MyDayAppIASummaryFragment
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The activity dashboard, as My Day's activity tab opens it from its provider: the member's week loads and the
 * dashboard lists its sections (activity graph, track button, activities, weekly chart) in the current week.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDashboardTest {

    @Test
    fun theActivityTabShowsTheDashboardForThisWeek() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "lee77")) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val summary = MyDayAppIASummaryFragment.newInstance(AppIATabsConfig(ScreenTabId.ACTIVITY), listOf(ActivityAppIAFragmentProvider()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        waitFor("the activity tab's dashboard") { summary.childFragmentManager.findFragmentByTag("ACTIVITY") is AppIAActivityDashboardFragment }
        val dashboard = summary.childFragmentManager.findFragmentByTag("ACTIVITY") as AppIAActivityDashboardFragment
        waitFor("the member's week") { dashboard.androidViewModel.dataLoad.value != null }
        val list = dashboard.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor("the dashboard's sections") { (list.adapter?.itemCount ?: 0) >= 4 }
        assertTrue(dashboard.isCurrentWeek())
    }
}
