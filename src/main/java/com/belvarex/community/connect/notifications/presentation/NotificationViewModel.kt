/*
 * Drives the notifications screen by turning each incoming Action into one request against the
 * notifications or post use case and publishing the result as a new State. handleAction dispatches
 * to one private handler per action. Every request handler wraps its use-case calls in a suspend
 * block and passes its result to execute, which stores it in one State field. Each handler builds
 * a fresh State holding only its own field, so earlier results are not carried forward.
 */
package com.belvarex.community.connect.notifications.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.notifications.domain.NotificationsUsecase
import com.belvarex.community.post.domain.PostUseCase
import com.belvarex.mavericks.BaseViewModel

internal class NotificationViewModel(
    val useCase: NotificationsUsecase,
    val postUseCase: PostUseCase
) : BaseViewModel<Action, State>(
    state = State()
) {

    /**
     * The when covers every Action subtype it lists; only LoadPost carries data into its handler,
     * and the other handlers take everything they need from the use cases.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadNotifications -> handleLoadNotifications()
            is Action.LoadMoreNotifications -> handleLoadMoreNotifications()
            is Action.RefreshNotifications -> handleRefreshNotifications()
            is Action.MarkNotificationRead -> handleMarkNotificationRead()
            is Action.ClearBadgeCount -> handleClearBadgeCount()
            is Action.LoadPost -> handleLoadPost(action)
            is Action.GetVideoSettings -> handleGetVideoSettings()
            is Action.CleanState -> handleCleanState()
        }
    }

    private fun handleLoadNotifications() {
        // Each request follows this pattern: the reducer ignores the current state and returns
        // State(...) with one field set, so every update of that request replaces the whole state
        // and clears the other fields.
        suspend {
            // A missing user throws before loadNotifications is called, so the request ends as a
            // failure and does not produce LoadedNotifications.
            val user = useCase.loadUser() ?: throw Throwable("CommunityUser is null.")
            val notifications = useCase.loadNotifications()
            State.LoadedNotifications(notifications, user)
        }.execute { response ->
            State(loadedNotifications = response)
        }
    }

    private fun handleLoadMoreNotifications() {
        suspend {
            val notifications = useCase.loadMoreNotifications()
            State.LoadedMoreNotifications(notifications)
        }.execute { response ->
            State(loadedMoreNotifications = response)
        }
    }

    private fun handleRefreshNotifications() {
        suspend {
            val notifications = useCase.refreshNotifications()
            State.RefreshNotifications(notifications)
        }.execute { response ->
            State(refreshNotifications = response)
        }
    }

    private fun handleMarkNotificationRead() {
        suspend {
            useCase.markNotificationRead()
            // The use case returns nothing to keep, so the singleton State.MarkNotificationRead
            // signals that the call finished.
            State.MarkNotificationRead
        }.execute { response ->
            State(markNotificationRead = response)
        }
    }

    private fun handleClearBadgeCount() {
        suspend {
            useCase.clearBadgeCount()
            State.ClearBadgeCount
        }.execute { response ->
            State(clearBadgeCount = response)
        }
    }

    private fun handleLoadPost(action: Action.LoadPost) {
        suspend {
            // The notification and isItemClick are carried into LoadedPost unchanged, so the
            // observer knows which notification and what kind of click led to this post.
            val post = postUseCase.loadPost(action.postId, null)
            State.LoadedPost(post, action.notification, action.isItemClick)
        }.execute { response ->
            State(loadedPost = response)
        }
    }

    private fun handleGetVideoSettings() {
        suspend {
            val videoSettings = useCase.getVideoSettings()
            State.GetVideoSettings(videoSettings)
        }.execute { response ->
            State(getVideoSettings = response)
        }
    }

    private fun handleCleanState() {
        // Resets to defaults at once, with no use-case call, and drops every stored result.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<NotificationViewModel, State> {
        /**
         * The incoming state is not used, so each new view model starts from State() with use
         * cases taken from the activity's community component.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): NotificationViewModel {
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent().notificationComponent()
            return NotificationViewModel(component.notificationsUseCase, component.postUseCase)
        }
    }
}
