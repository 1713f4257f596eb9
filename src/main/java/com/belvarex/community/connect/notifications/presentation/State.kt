/*
 * Immutable Mavericks state for the notifications screen. Each operation has its own Async slot,
 * which starts Uninitialized and holds the matching nested result class once it succeeds, so one
 * request's progress never overwrites another's.
 */
package com.belvarex.community.connect.notifications.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.common.settings.model.VideoSettings
import com.belvarex.community.connect.notifications.model.Notification
import com.belvarex.community.connect.notifications.model.NotificationResponse
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

internal data class State(
    val loadedNotifications: Async<LoadedNotifications> = Uninitialized,
    val refreshNotifications: Async<RefreshNotifications> = Uninitialized,
    val loadedMoreNotifications: Async<LoadedMoreNotifications> = Uninitialized,
    val markNotificationRead: Async<MarkNotificationRead> = Uninitialized,
    val clearBadgeCount: Async<ClearBadgeCount> = Uninitialized,
    val loadedPost: Async<LoadedPost> = Uninitialized,
    val getVideoSettings: Async<GetVideoSettings> = Uninitialized
) : MavericksState {

    /**
     * The initial-load result pairs the response with a CommunityUser.
     */
    data class LoadedNotifications(
        val notificationResponse: NotificationResponse,
        val user: CommunityUser
    )

    data class RefreshNotifications(val notificationsResponse: NotificationResponse)
    data class LoadedMoreNotifications(val notificationsResponse: NotificationResponse)
    data class LoadedPost(val post: Post, val notification: Notification, val isItemClick: Boolean)
    /**
     * MarkNotificationRead and ClearBadgeCount carry no data, so only the Async status of those
     * slots matters.
     */
    object MarkNotificationRead
    object ClearBadgeCount
    data class GetVideoSettings(val videoSetting: VideoSettings)

    /**
     * True when any of the three list fetches failed; failures in the other four slots leave it
     * false. Set at construction, so each copy() recomputes it.
     */
    val loadingError = (loadedNotifications is Fail ||
        loadedMoreNotifications is Fail ||
        refreshNotifications is Fail)
}
