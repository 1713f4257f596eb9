/*
 * Shows the user's notification list as a Mavericks view backed by NotificationViewModel.
 * Lifecycle callbacks, swipe-to-refresh, paging and item taps dispatch Actions. invalidate reads
 * each Async slice of the resulting State and hands it to a matching render method. The local
 * notifications list and the Groupie adapter are kept in the same order, and a synthetic
 * follow-request entry may sit at index 0. Loading starts in onCreate, before any view exists, so
 * rendering relies on binding being set by the time invalidate delivers the Success states.
 */
package com.belvarex.community.connect.notifications

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.settings.model.VideoSettings
import com.belvarex.community.common.store.ConnectTempStore
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.notifications.items.NotificationFollowRequestItem
import com.belvarex.community.connect.notifications.items.NotificationListItem
import com.belvarex.community.connect.notifications.items.NotificationSkeletonItem
import com.belvarex.community.connect.notifications.items.isNotificationType
import com.belvarex.community.connect.notifications.model.Notification
import com.belvarex.community.connect.notifications.model.NotificationResponse
import com.belvarex.community.connect.notifications.presentation.Action
import com.belvarex.community.connect.notifications.presentation.NotificationViewModel
import com.belvarex.community.connect.notifications.presentation.State
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.databinding.FragmentNotificationBinding
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.post.presentation.views.custom.ClickableLinkTextView
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.foundation.ui.util.alert
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import retrofit2.HttpException

/**
 * Mavericks calls invalidate whenever the view model state changes. Each render method below
 * decides whether a slice is new enough to touch the list. HasAnalytics is satisfied by screenName
 * and the lazily fetched analytics.
 */
class NotificationFragment : ConnectBaseFragment(), MavericksView, HasAnalytics {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws if it is read
     * outside that window, for example from a delayed callback that runs after the view is gone.
     */
    private var _binding: FragmentNotificationBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the user delivered with the first successful load. onFetchUser stores it and applies
     * its follow-request count.
     */
    private var user: CommunityUser? = null
    /**
     * Mirrors the adapter contents item for item. addOrRemoveFollowRequestNotification rebuilds
     * the adapter from this list, so the two must be changed together.
     */
    private var notifications: MutableList<Notification> = mutableListOf()
    /**
     * These hold the last Success instance already rendered. They are compared by identity (!==),
     * so an invalidate that carries the same state object again does not clear or append items a
     * second time. That matters most for paging, where rendering appends.
     */
    private var renderedNotifications: Async<*>? = null
    private var renderedMoreNotifications: Async<*>? = null
    private var renderedRefresh: Async<*>? = null
    /**
     * A field of the fragment rather than the view, so it lives as long as the fragment instance,
     * across view recreation.
     */
    private val notificationListAdapter = GroupAdapter<GroupieViewHolder>()
    private val viewModel: NotificationViewModel by fragmentViewModel()
    override val screenName: ScreenName = ScreenName("global_notifications")

    override val analytics: Analytics by lazy { getAppComponent(this).analytics() }

    /**
     * When the list nears its end, this shows the bottom progress bar and asks for the next page.
     * The bar is hidden again by dismissLoading once the page, a refresh or an error is rendered.
     */
    private val infiniteScrollListener = object : RecyclerInfiniteScrollListener(10) {
        override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.dispatch(Action.LoadMoreNotifications)
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews touches binding, so it can only run after onCreateView has set it.
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatched once per fragment instance rather than per view. A recreated view is filled
        // again from the existing state, not from a new request.
        viewModel.dispatch(Action.LoadNotifications)
    }

    override fun onResume() {
        super.onResume()
        // The comparison relies on the ConnectivityState ordering: any state at or above
        // INTERNET_UNVALIDATED counts as online. When online, the follow-request entry is
        // refreshed from the current user and the badge is cleared.
        if (networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED) {
            updateFollowRequestCell()
            viewModel.dispatch(Action.ClearBadgeCount)
        }
    }

    private fun updateFollowRequestCell() {
        addOrRemoveFollowRequestNotification(communityUserManager.getCommunityUser())
        // Forces a full rebind after the adapter update, so the follow-request cell shows the
        // newest requestor count.
        notificationListAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen marks notifications as read in the temporary store, whether or not a
        // load succeeded.
        ConnectTempStore(requireContext()).setHasUnreadNotifications(false)
    }

    override fun onStop() {
        // CleanState is sent before super.onStop so the reset is queued while the fragment is
        // still started.
        viewModel.dispatch(Action.CleanState)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold destroyed views; the adapter and
        // notifications list stay.
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fires only when the fragment becomes visible with no internet. The spinners stop at
        // once. After 3000 ms, if the fragment is still added, a snackbar appears whose retry
        // dispatches LoadNotifications.
        if (!hidden && networkInfo.connectivityState == ConnectivityState.NO_INTERNET) {
            binding.recyclerViewNotifications.postDelayed({
                if (isAdded) showSnackBarOnError(
                    getString(R.string.noInternet),
                    Action.LoadNotifications
                )
            }, 3000)
            dismissLoading()
        }
    }

    private fun initViews() {
        notificationListAdapter.run {
            // Seven placeholder rows are shown until renderLoadedNotifications clears the adapter
            // and adds real items.
            addAll(skeletonItems)
        }
        binding.recyclerViewNotifications.run {
            addOnScrollListener(infiniteScrollListener)
            // Nested scrolling stays off while only placeholders are shown; it is turned back on
            // once real data is rendered.
            isNestedScrollingEnabled = false
            adapter = notificationListAdapter
        }
        // The root is the swipe-to-refresh container; isRefreshing is also toggled by
        // renderLoading and dismissLoading.
        binding.root.setProgressBackgroundColorSchemeResource(R.color.ww110)
        binding.root.setColorSchemeResources(R.color.ww500)
        binding.root.setOnRefreshListener {
            viewModel.dispatch(Action.RefreshNotifications)
            // Resets the paging listener so that, after the refreshed first page replaces the
            // list, scrolling asks for later pages again.
            infiniteScrollListener.reset()
        }
        // Records the screen visit only when the global notification feature is enabled.
        if (isGlobalNotificationEnabled()) {
            ConnectAnalytics.trackAction(
                this,
                "global_notifications",
                getString(R.string.community_menu_notifications)
            )
        }
        // Binds the empty view up front so the list can fall back to it whenever no items are
        // present.
        showEmptyState()
    }

    private fun showEmptyState() {
        binding.emptyViewNotifications.run {
            // With no content description, accessibility services do not announce the image.
            emptyImage.contentDescription = null
            emptyImage.setImageResource(R.drawable.ic_check_box)
            emptyText.setText(R.string.community_no_notifications)
            binding.recyclerViewNotifications.emptyView = root
        }
    }

    /**
     * The safe cast makes this a no-op when the hosting activity does not implement HasNavBar.
     */
    private fun refreshBottomNav() {
        (requireActivity() as? HasNavBar)?.refreshNavBar()
    }

    /**
     * Builds a fresh list on every read. The range 0..6 is inclusive, giving 7 skeleton rows.
     */
    private val skeletonItems: List<NotificationSkeletonItem>
        get() {
            val items = mutableListOf<NotificationSkeletonItem>()
            for (i in 0..6) {
                items.add(NotificationSkeletonItem())
            }
            return items
        }

    /**
     * Called once per first-load render. It applies the user's pending follow requests, re-enables
     * nested scrolling and asks the view model to mark notifications read.
     */
    @SuppressLint("CheckResult")
    private fun onFetchUser(user: CommunityUser?) {
        this.user = user
        addOrRemoveFollowRequestNotification(this.user)
        binding.recyclerViewNotifications.isNestedScrollingEnabled = true
        viewModel.dispatch(Action.MarkNotificationRead)
    }

    // Keeps a single synthetic follow-request entry at the top of the list while requests are pending.
    private fun addOrRemoveFollowRequestNotification(user: CommunityUser?) {
        // A null user leaves both the list and the adapter unchanged. Example: with [A, B] and
        // totalRequestors 3, the list becomes [FR(3), A, B]. A later call with 0 removes FR, and
        // with 5 it replaces FR(3) with FR(5), so there is never more than one entry.
        if (user != null) {
            val totalRequestors = user.totalRequestors
            // Only index 0 is checked, because this method is the only place that inserts the
            // synthetic entry, and it always inserts at the front.
            if (!notifications.isEmpty() && "new_follow_request" == notifications[0].notificationType) {
                notifications.removeAt(0)
            }
            if (totalRequestors > 0) {
                val pendingFollowRequest = Notification(
                    notificationType = "new_follow_request",
                    totalRequestors = user.totalRequestors
                )
                notifications.add(0, pendingFollowRequest)
            }
            // Replaces the whole adapter contents with the mapped list, so the adapter again
            // matches notifications exactly.
            notificationListAdapter.update(notifications.map { composeNotificationListItem(it) })
        }
    }

    private fun dismissLoading() {
        // Stops both indicators: the pull-to-refresh spinner and the bottom paging bar.
        binding.root.isRefreshing = false
        binding.progressBar.visibility = View.GONE
    }

    private fun showSnackBarOnError(message: String, action: Action) {
        // The snackbar is scoped to this fragment. Its retry button re-dispatches whichever action
        // failed.
        PendingSnackbar(
            message = message,
            action = PendingMessageAction(R.string.retry_on_error) { viewModel.dispatch(action) }
        ).scope(this).queue()
    }

    /**
     * Slices are rendered in a fixed order on every state change. loadingError is a plain flag, so
     * the error snackbar is queued on each invalidate while it stays true.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderLoadedNotifications(state.loadedNotifications)
        renderLoadedMoreNotifications(state.loadedMoreNotifications)
        renderRefreshNotifications(state.refreshNotifications)
        renderClearBadgeCount(state.clearBadgeCount)
        renderLoadedPost(state.loadedPost)
        renderGetVideoSettings(state.getVideoSettings)
        if (state.loadingError) renderLoadingError()
    }

    /**
     * Loading turns on the refresh spinner each time it is seen. Success is rendered only once per
     * state instance, and other states are ignored.
     */
    private fun renderLoadedNotifications(state: Async<State.LoadedNotifications>) {
        when (state) {
            is Loading -> renderLoading()
            is Success -> if (state !== renderedNotifications) {
                renderedNotifications = state
                renderLoadedNotifications(state().notificationResponse, state().user)
            }
            else -> {}
        }
    }

    private fun renderLoadedMoreNotifications(state: Async<State.LoadedMoreNotifications>) {
        when (state) {
            is Success -> if (state !== renderedMoreNotifications) {
                renderedMoreNotifications = state
                renderLoadedMore(state().notificationsResponse)
            }
            else -> {}
        }
    }

    private fun renderRefreshNotifications(state: Async<State.RefreshNotifications>) {
        when (state) {
            is Success -> if (state !== renderedRefresh) {
                renderedRefresh = state
                renderRefresh(state().notificationsResponse)
            }
            else -> {}
        }
    }

    /**
     * Unlike the list slices, this has no identity check. While the slice stays Success, every
     * invalidate resets the stored unread count and refreshes the nav bar.
     */
    private fun renderClearBadgeCount(state: Async<State.ClearBadgeCount>) {
        if (state is Success) {
            renderClearBadgeCount()
        }
    }

    /**
     * There is no identity check here either, so a Success that persists across invalidate calls
     * reaches renderLoadedPost each time. Fail goes to errorLoadPost.
     */
    private fun renderLoadedPost(state: Async<State.LoadedPost>) {
        when (state) {
            is Success -> renderLoadedPost(state().post, state().notification, state().isItemClick)
            is Fail -> errorLoadPost(state.error)
            else -> {}
        }
    }

    /**
     * Applies video limits whenever this slice is Success; the preference writes overwrite the
     * same keys each time.
     */
    private fun renderGetVideoSettings(state: Async<State.GetVideoSettings>) {
        if (state is Success) {
            renderVideoSettings(state().videoSetting)
        }
    }

    /**
     * The clear removes the synthetic entry too. After the fresh page is appended, the
     * follow-request entry is re-added from the current community user, so it stays first.
     */
    private fun renderRefresh(notificationsResponse: NotificationResponse) {
        notifications.clear()
        notificationListAdapter.clear()
        handleNotificationsResponse(notificationsResponse)
        addOrRemoveFollowRequestNotification(communityUserManager.getCommunityUser())
        dismissLoading()
    }

    private fun renderLoadedMore(notificationsResponse: NotificationResponse) {
        // Appends the next page after the existing items; the follow-request entry, if present,
        // remains at index 0.
        handleNotificationsResponse(notificationsResponse)
        dismissLoading()
    }

    private fun renderLoadedNotifications(
        notificationResponse: NotificationResponse,
        user: CommunityUser?
    ) {
        // The first load replaces everything, including the skeleton rows added in initViews.
        notifications.clear()
        notificationListAdapter.clear()
        handleNotificationsResponse(notificationResponse)
        // onFetchUser below enables nested scrolling unconditionally, so the end state is enabled
        // either way.
        if (notifications.isNotEmpty()) binding.recyclerViewNotifications.isNestedScrollingEnabled =
            true
        onFetchUser(user)
        dismissLoading()
        // Video settings are requested only after a successful first load, not after refresh or
        // paging.
        viewModel.dispatch(Action.GetVideoSettings)
    }

    private fun renderLoadingError() {
        dismissLoading()
        // Picks the message by connectivity: with at least unvalidated internet the server is
        // blamed, otherwise the device is offline. Both snackbars retry LoadNotifications.
        if (networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED) {
            showSnackBarOnError(
                getString(R.string.community_no_connection_error),
                Action.LoadNotifications
            )
        } else {
            showSnackBarOnError(getString(R.string.noInternet), Action.LoadNotifications)
        }
    }

    private fun renderClearBadgeCount() {
        // Zeroes the stored badge count, then redraws the nav bar so the badge disappears.
        ConnectTempStore(requireActivity()).setUnreadNotificationCount(0)
        refreshBottomNav()
    }

    /**
     * When isItemClick is true, comment-type notifications that carry a reply open the reply
     * thread, and any other notification with a post opens the single post. If there is neither,
     * nothing opens. When it is false, the post always opens. Example: a "new_like" with a post
     * and isItemClick true opens SinglePostActivity with request code 1004.
     */
    private fun renderLoadedPost(post: Post, notification: Notification, isItemClick: Boolean) {
        activity?.let { activity ->
            if (isItemClick) {
                val reply = notification.reply
                val group = notification.group
                trackNotificationAnalytics(notification.notificationType)

                if (reply != null && (notification.isNotificationType("new_comment") ||
                        notification.isNotificationType("new_comment_on_post_commented_on") ||
                        notification.isNotificationType("new_comment_mention"))
                ) {
                    ReplyActivity.startWith(
                        activity, post, reply.uuid,
                        reply.parentUuid, group, 1004,
                        notification.post?.groupId
                    )
                } else if (notification.post != null) {
                    SinglePostActivity.startWith(
                        activity, null, post, notification.group,
                        1004
                    )
                }
            } else {
                SinglePostActivity.startWith(
                    activity, null, post, notification.group,
                    1004
                )
            }
        }
    }

    private fun renderVideoSettings(videoSettings: VideoSettings) {
        // Null fields are skipped, so only the limits present in the response overwrite stored
        // preferences; both are widened to Long.
        val connectSettingsPreferences = ConnectSettingsPreferences(
            requireContext(),
            communityUserManager
        )
        videoSettings.maxDuration?.let {
            connectSettingsPreferences.setUgcMaxVideoLength(it.toLong())
        }
        videoSettings.pingInterval?.let {
            connectSettingsPreferences.setUgcEncodingStatusInterval(it.toLong())
        }
    }

    private fun errorLoadPost(throwable: Throwable) {
        // Only HTTP 422 produces a visible alert. Any other failure to load a post is silent here.
        if (throwable is HttpException && throwable.code() == 422) {
            val context = requireContext()
            context.alert(
                null,
                context.getString(R.string.connect_bad_post_error)
            )
        }
    }

    private fun renderLoading() {
        // Shows only the pull-to-refresh spinner; the bottom progress bar is driven by paging.
        binding.root.isRefreshing = true
    }

    private fun handleNotificationsResponse(notificationsResponse: NotificationResponse) {
        // The emptiness check runs on the whole list after appending. An empty later page
        // therefore does not show the empty state while earlier items exist.
        notifications.addAll(notificationsResponse.notifications)
        if (notifications.isEmpty()) {
            showEmptyState()
        }
        // Only this page's items are appended to the adapter, keeping it aligned with the list,
        // which received the same items.
        notificationListAdapter.addAll(notificationsResponse.notifications.map {
            composeNotificationListItem(it)
        })
    }

    /**
     * The synthetic type maps to the follow-request row; everything else becomes a regular row
     * wired to callbacks. A post tap with a post uuid dispatches LoadPost, and its result returns
     * through renderLoadedPost with the tap's isItemClick flag.
     */
    private fun composeNotificationListItem(notification: Notification): com.xwray.groupie.Group =
        when (notification.notificationType) {
            "new_follow_request" -> NotificationFollowRequestItem(notification)
            else -> NotificationListItem(
                notification, communityUserManager,
                onPostTap = { notificationItem, isItemClick ->
                    notificationItem.post?.uuid?.let { postUuid ->
                        viewModel.dispatch(
                            Action.LoadPost(
                                postUuid,
                                notificationItem,
                                isItemClick
                            )
                        )
                    }
                },
                onUserAvatarTap = { users ->
                    users.senders()?.get(0)?.let { sender ->
                        val intent =
                            UserProfileActivity.newIntent(requireContext()).apply {
                                // The first sender is passed to the profile screen under ARG_USER;
                                // nothing opens when senders() is null.
                                putExtra(
                                    "ARG_USER", sender
                                )
                            }
                        // Started from the activity with request code 1004, so the activity, not
                        // this fragment, receives the result.
                        activity?.startActivityForResult(
                            intent,
                            1004
                        )
                    }
                },
                onReactionTap = { notificationItem ->
                    notificationItem.post?.let { postData ->
                        ReactionsCategoryActivity.startWith(
                            this,
                            postData
                        )
                    }
                },
                onLikeTap = { notificationItem, view ->
                    trackNotificationAnalytics(notificationItem.notificationType)
                    activity?.let { activity ->

                        val reply = notificationItem.reply
                        // Opening from this tap requires both a post and a ClickableLinkTextView;
                        // a tap from any other view type does nothing.
                        val post = notificationItem.post
                        val linkTextView = view as? ClickableLinkTextView
                        // A tap that landed on a link is left to the link handling, so it does not
                        // also open the post.
                        if (post != null && linkTextView != null && !linkTextView.touchedLink) {
                            // With a reply, the thread opens directly with request code 1002.
                            // Without one, LoadPost is dispatched with isItemClick false, and
                            // renderLoadedPost then opens the single post.
                            reply?.let { reply ->
                                ReplyActivity.startWith(
                                    activity, post, reply.uuid,
                                    reply.parentUuid, notificationItem.group, 1002,
                                    post.groupId
                                )
                            } ?: viewModel.dispatch(
                                Action.LoadPost(
                                    post.uuid,
                                    notificationItem,
                                    false
                                )
                            )
                        }
                    }
                },
                onGroupTap = { notificationItem ->
                    activity?.let { activity ->
                        notificationItem.group?.let { group ->
                            activity.startActivityForResult(
                                GroupFeedActivity.newIntent(activity, group, false),
                                1007
                            )
                            // Tracked only when the notification has a group, after the group feed
                            // has been started.
                            trackNotificationAnalytics(notificationItem.notificationType)
                        }
                    }
                }
            )
        }

    /**
     * The same notification type maps to a global or a connect event name, depending on the
     * feature flag.
     */
    private fun trackNotificationAnalytics(type: String) {
        if (isGlobalNotificationEnabled()) {
            trackGlobalNotificationAnalytics(type)
        } else {
            trackConnectNotificationAnalytic(type)
        }
    }

    private fun isGlobalNotificationEnabled() = TrackerFeatures.GLOBAL_NOTIFICATION.isEnabled

    /**
     * Both comment types share one event. Types not listed, such as "new_follow_request", record
     * nothing.
     */
    private fun trackConnectNotificationAnalytic(type: String) {
        when (type) {
            "new_comment", "new_comment_on_post_commented_on" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_connect_new_comment",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_comment_mention" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_connect_comment_mention",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_like" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_connect_new_like",
                    getString(R.string.community_menu_notifications)
                )
            }

            "group_member_added" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_connect_group_member_added",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_follower" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_connect_new_follower",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_post_mention" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_connect_new_post_mention",
                    getString(R.string.community_menu_notifications)
                )
            }
        }
    }

    /**
     * Mirrors the connect mapping with global event names; unlisted types record nothing.
     */
    private fun trackGlobalNotificationAnalytics(type: String) {
        when (type) {
            "new_comment", "new_comment_on_post_commented_on" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_global_new_comment",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_comment_mention" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_global_comment_mention",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_like" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_global_new_like",
                    getString(R.string.community_menu_notifications)
                )
            }

            "group_member_added" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_global_group_member_added",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_follower" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_global_new_follower",
                    getString(R.string.community_menu_notifications)
                )
            }

            "new_post_mention" -> {
                ConnectAnalytics.trackAction(
                    analytics,
                    "notifications_global_new_post_mention",
                    getString(R.string.community_menu_notifications)
                )
            }
        }
    }
}
