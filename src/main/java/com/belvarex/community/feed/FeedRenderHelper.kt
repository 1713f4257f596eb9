/*
 * Drives a post feed screen's visible state from load results and user actions: it toggles the
 * loading shimmer, the list, the pull-to-refresh spinner and the empty or error states, queues
 * snackbars scoped to the fragment, and sends analytics actions. It reaches the parent fragment
 * through ConnectFragmentLegacyBridge to read the current tab and to navigate. Context and
 * activity are resolved once at construction, so it must be built while the fragment is attached.
 */
package com.belvarex.community.feed

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.Picasso
import com.belvarex.analytics.Analytics
import com.belvarex.community.R
import com.belvarex.community.common.ConnectConstants
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.feed.common.FeedLoadingView
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.fetchImage
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation_util.getApplication
import com.belvarex.functional.isNotNull
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState
import com.belvarex.networkinfo.getNetworkInfo

class FeedRenderHelper(
    private val fragment: Fragment,
    private val list: RecyclerView,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val streamShimmerLayout: FeedLoadingView,
    emptyView: ViewGroup,
    private val emptyStateType: EmptyStateHelper.Type,
    private val analytics: Analytics
) {
    /**
     * requireContext and requireActivity throw IllegalStateException if the fragment is not
     * attached at construction time.
     */
    private val context: Context = fragment.requireContext()
    private val activity: FragmentActivity = fragment.requireActivity()
    private val emptyStateHelper = EmptyStateHelper(context, emptyView)

    /**
     * Null when there is no parent fragment or it does not implement the bridge; callers use safe
     * calls, so tab checks and navigation then do nothing.
     */
    private fun getConnectFragmentBridge(): ConnectFragmentLegacyBridge? {
        return fragment.parentFragment as? ConnectFragmentLegacyBridge
    }

    /**
     * True only when the parent reports the NEW tab and the first fully visible row is position 0;
     * a layout manager that is not a LinearLayoutManager gives null, so false.
     */
    private fun isProgressBarVisible(): Boolean {
        return getConnectFragmentBridge()?.currentTab == FeedTab.NEW
                && (list.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
    }


    /**
     * The "view post" snackbar is skipped when the user is already at the top of the New tab,
     * since the post is then in sight; its action asks the parent to move to the post.
     */
    fun renderPostLoaded(post: Post) {
        if (!isProgressBarVisible()) {
            getNotificationSnackBar {
                getConnectFragmentBridge()?.moveToTopOfNewTab(post)
            }?.scope(fragment)?.queue()
        }
    }

    fun renderPostDeleted() {
        ConnectAnalytics.trackAction(analytics, "connect:post_delete")
    }

    fun renderErrorLoadingFeed() {
        updateUiOnLoadFeedError()
    }

    fun renderBlockingState(user: CommunityUser) {
        ConnectAnalytics.trackAction(analytics, "connect:user_block")
        val text = context.getString(R.string.block_member_confirmation_bar, user.username)
        PendingSnackbar(text).scope(fragment).queue()
    }

    /**
     * A non-null userReactionType means the post is now reacted to and counts as a like, otherwise
     * as an unlike; e.g. groupId "g1" sends "connect:post_like" with extra {"connect:post_like" to
     * "g1"}.
     */
    fun likedPost(post: Post) {
        if (post.userReactionType.isNotNull()) {
            post.groupId.takeIf { it != null }?.let {
                ConnectAnalytics.trackAction(analytics, "connect:post_like", mutableMapOf("connect:post_like" to it))
            } ?: kotlin.run {
                ConnectAnalytics.trackAction(analytics, "connect:post_like")
            }
        } else ConnectAnalytics.trackAction(analytics, "connect:post_unlike")
    }

    /**
     * Each post's image is prefetched, the spinner is always stopped, and any non-empty page
     * reveals the list.
     */
    fun onPostFetch(posts: List<Post>, isPaginating: Boolean) {
        posts.forEach {
            Picasso.get().fetchImage(it)
        }

        if (posts.isNotEmpty()) {
            streamShimmerLayout.hide()
            list.visibility = View.VISIBLE
            emptyStateHelper.hideEmptyState()
        }
        swipeRefreshLayout.isRefreshing = false
        // Only a first-page load decides the empty state; an empty paginated page leaves the shown
        // posts alone.
        if (isPaginating.not())
            showHideNoPosts(posts)
    }

    /**
     * Null when the host activity is not a ToolbarActivity, in which case no snackbar is queued.
     */
    private fun getNotificationSnackBar(onClick: (View) -> Unit): PendingSnackbar? =
        (activity as? ToolbarActivity)?.run {
            PendingSnackbar(
                R.string.connect_upload_complete,
                ConnectConstants.TRANSCODING_COMPLETE_SNACKBAR_DURATION,
                PendingMessageAction(R.string.connect_view_post, onClick)
            )
        }

    /**
     * Shows the load-error empty state and a no-connection snackbar after stopping both loading
     * indicators.
     */
    private fun updateUiOnLoadFeedError() {
        swipeRefreshLayout.isRefreshing = false
        streamShimmerLayout.hide()
        emptyStateHelper.showLoadFeedErrorState()
        PendingSnackbar(R.string.community_no_connection_error).scope(fragment).queue()
    }

    /**
     * A null or empty list shows an empty view and hides the shimmer so the two never overlap.
     */
    private fun showHideNoPosts(fetchedPosts: List<Post>?) {
        if (fetchedPosts.isNullOrEmpty()) {
            showEmptyView()
            streamShimmerLayout.hide()
        } else {
            emptyStateHelper.hideEmptyState()
        }
    }

    private fun showEmptyView() {
        val networkInfo = context.getApplication<Application>().getNetworkInfo()
        // Offline shows the no-connection state; otherwise the empty-stream state, whose action
        // sets the parent's current item to 0.
        if (networkInfo.connectivityState == ConnectivityState.NO_INTERNET) {
            emptyStateHelper.showNoConnectionState()
        } else {
            emptyStateHelper.showEmptyStreamState(emptyStateType, isCurrentUser = true) {
                getConnectFragmentBridge()?.setCurrentItem(0)
            }
        }
    }
}
