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
        // Each collectAsState subscription recomposes the side menu whenever its flow emits.
        val notificationCount by activity.notificationCountFlow.collectAsState()
        val sideMenuItems by activity.sideMenu.collectAsState()
        val user by activity.userFlow.collectAsState()

        WWTheme {
            SideMenu(
                items = sideMenuItems.toPersistentList(),
                userFullName = user?.username,
                userImageUrl = user?.avatarURL,
                notificationsCount = notificationCount,
                onCloseClick = { activity.closeDrawer() },
                onItemSelected = {
                    activity.onDrawerMenuItemSelected(it)
                    activity.closeDrawer()
                },
                onNotificationsSelected = {
                    activity.sendDrawerClickAnalytics("nav_notification")
                    view.context.routeToScreen(R.string.deeplink_notifications)
                    activity.closeDrawer()
                },
                onAvatarClick = {
                    activity.sendDrawerClickAnalytics("nav_profile")
                    view.context.routeToScreen(R.string.deeplink_global_profile)
                    activity.closeDrawer()
                },
            )
        }
    }
}
