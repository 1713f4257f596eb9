/*
 * Closed set of requests for the notifications presentation layer; because it is sealed, a when
 * over Action can cover every case without an else branch.
 */
package com.belvarex.community.connect.notifications.presentation

import com.belvarex.community.connect.notifications.model.Notification

internal sealed class Action {
    object LoadNotifications : Action()
    object RefreshNotifications : Action()
    object LoadMoreNotifications : Action()
    object MarkNotificationRead : Action()
    /**
     * The only action with a payload; its notification and isItemClick values match the fields of
     * State.LoadedPost.
     */
    data class LoadPost(val postId: String, val notification: Notification, val isItemClick: Boolean) : Action()
    object ClearBadgeCount : Action()
    object GetVideoSettings : Action()
    object CleanState : Action()
}
