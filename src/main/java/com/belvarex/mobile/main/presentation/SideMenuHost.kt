/*
 * Renders the drawer's side menu in Compose, reading the notification count, menu items and user
 * from the activity's flows and sending clicks back to the activity. collectAsState recomposes the
 * menu whenever any of those flows emits. Each click handler ends by closing the drawer, and the
 * notification and profile clicks first log analytics and open a deep link through the view's
 * context.
 */
package com.belvarex.mobile.main.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.belvarex.mobile.R
import com.belvarex.mole.appia.sidemenus.SideMenu
import com.belvarex.theme.WWTheme
import com.belvarex.tracking.extensions.routeToScreen
import kotlinx.collections.immutable.toPersistentList

internal class SideMenuHost(
    private val activity: MainActivity,
    private val view: ComposeView,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // collectAsState with no initial value is defined only for StateFlow, so these three reads
        // start from each flow's current value.
        val notificationCount by activity.notificationCountFlow.collectAsState()
        val sideMenuItems by activity.sideMenu.collectAsState()
        val user by activity.userFlow.collectAsState()

        WWTheme {
            SideMenu(
                items = sideMenuItems.toPersistentList(),
                username = user?.username,
                userAvatarUrl = user?.avatarURL,
                notificationCount = notificationCount,
                onCloseClick = { activity.closeDrawer() },
                onItemClick = {
                    activity.onDrawerMenuItemSelected(it)
                    activity.closeDrawer()
                },
                onNotificationsClick = {
                    activity.sendDrawerClickAnalytics("nav_notification")
                    view.context.routeToScreen(R.string.deeplink_notifications)
                    activity.closeDrawer()
                },
                onProfileClick = {
                    activity.sendDrawerClickAnalytics("nav_profile")
                    view.context.routeToScreen(R.string.deeplink_global_profile)
                    activity.closeDrawer()
                },
            )
        }
    }
}
