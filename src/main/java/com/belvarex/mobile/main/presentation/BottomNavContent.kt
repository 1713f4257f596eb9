/*
 * Chooses and renders the bottom navigation bar from the activity's view model state. When the
 * global tracking experiment is enabled and a tab for that screen exists, that tab is taken out of
 * the regular row and shown as a center item that opens a deep link. Otherwise every tab goes to
 * the standard bar. In both bars, regular tab taps go to the activity's navigation listener by
 * screen id.
 */
package com.belvarex.mobile.main.presentation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mobile.R
import com.belvarex.mobile.main.wtf.WTFBottomNav
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.tracking.global.ui.globalTracking
import timber.log.Timber

internal class BottomNavContent(
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val notifications = activity.viewModel.bottomNavNotifications.collectAsState()
        // If no tab has been selected yet, this logs an error and falls back to the first tab.
        // bottomNavTabs must therefore be non-empty, because first() throws on an empty list.
        val currentTabItem =
            activity.viewModel.currentTabItem.collectAsState().value ?: run {
                Timber.tagged("MainActivity").e { "Initial selected tab item not set, defaulting to first item" }
                activity.bottomNavTabs.first().tabItem
            }

        val globalSearchStepsTabItem =
            activity.bottomNavTabs.firstOrNull { it.tabItem.screenId == ScreenId.globalTracking }?.tabItem

        // The standard bar is used whenever the global tracking tab is missing, even with the
        // experiment on. When the experiment bar is shown, the filter below drops that tab from
        // the row so it appears only once, as the center item.
        if (GlobalTrackingExperiment.isEnabled(activity) && globalSearchStepsTabItem != null) {
            // Tapping the center item resolves the deep-link string, routes to it, and then
            // dispatches the tab that was selected before the tap.
            WTFBottomNav(
                tabItems = activity.bottomNavTabs.filter {
                    it.tabItem.screenId != ScreenId.globalTracking
                },
                selectedTabItem = currentTabItem,
                centerTabItem = globalSearchStepsTabItem,
                notifications = notifications.value,
                onItemSelected = { item ->
                    activity.bottomNavListener.onNavigationItemSelected(item.screenId)
                },
                onCenterTabItemSelected = {
                    val topSearchStepsUrl = `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.deeplink_global_tracking)
                    activity.routeToScreen(Uri.parse(topSearchStepsUrl))
                    activity.viewModel.dispatch(Action.UpdateNavItem(currentTabItem))
                }
            )
        } else {
            BottomNav(
                notifications = notifications.value,
                selectedTabItem = currentTabItem,
                tabItems = activity.bottomNavTabs,
                onItemSelected = { item ->
                    activity.bottomNavListener.onNavigationItemSelected(item.screenId)
                }
            )
        }
    }
}
