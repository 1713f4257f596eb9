/*
 * Renders the main screen's top toolbar as a composable function object. Each call reads the
 * current values of the shared Compose State holders, so the toolbar recomposes when the community
 * user, group-chat membership or notification counts change. The tab, the activity and the
 * combined GLP choice stay fixed for the instance.
 */
package com.belvarex.mobile.main.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.mobile.AppIAToolbar
import com.belvarex.mole.appia.TabItem
import com.belvarex.weight.common.greaterThanZero

internal class AppBarContent(
    private val tabItem: TabItem,
    private val activity: MainActivity,
    private val isCombinedGlp: Boolean,
    private val connectUser: State<CommunityUser?>,
    private val userInGroupChats: State<Boolean>,
    private val notifications: State<Int?>,
    private val chatNotifications: State<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Chat is enabled when direct member chat is on or the user is in any group chat. A null
        // profile count means no notification badge, and the calendar appears only on the myDay
        // tab. Combined GLP picks the Light primary header; otherwise it is Dark.
        AppIAToolbar(
            title = tabItem.name,
            userAvatarUrl = connectUser.value?.avatarURL,
            openDrawer = activity::openDrawer,
            isWorkshopFinderEnabled = true,
            onWorkshopsClicked = activity::openWorkshopFinder,
            onChatClicked = activity::openChat,
            isChatEnabled = activity.isDirectMemberChatEnabled() || userInGroupChats.value,
            hasProfileNotifications = notifications.value?.greaterThanZero() ?: false,
            hasChatNotifications = chatNotifications.value.greaterThanZero(),
            analytics = activity.getAppComponent().analytics(),
            includeCalendar = tabItem.screenId == ScreenId.myDay,
            type = if (isCombinedGlp) HeaderType.Primary.Light else HeaderType.Primary.Dark,
            isCombinedGlp = isCombinedGlp
        )
    }
}
