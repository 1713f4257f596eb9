package com.belvarex.mobile.main.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.foundation.auth.user.model.User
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
    private val user: State<User>,
    private val userInGroupChats: State<Boolean>,
    private val notifications: State<Int?>,
    private val chatNotifications: State<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppIAToolbar(
            title = tabItem.name,
            avatar = connectUser.value?.avatarURL,
            onAvatarClicked = activity::openDrawer,
            isPremium = user.value.isPremiumUser(),
            onWorkshopsLearningCenterIconClicked = activity::openWorkshopFinder,
            onDirectoryIconClicked = activity::openChat,
            isDirectoryIconVisible = activity.isDirectMemberChatEnabled() || userInGroupChats.value,
            hasNotifications = notifications.value?.greaterThanZero() ?: false,
            hasChatNotifications = chatNotifications.value.greaterThanZero(),
            analytics = activity.analytics,
            isMyDayTab = tabItem.screenId == ScreenId.myDay,
            primaryColor = if (isCombinedGlp) HeaderType.Primary.Light else HeaderType.Primary.Dark,
            showStreakByDefault = isCombinedGlp
        )
    }
}
