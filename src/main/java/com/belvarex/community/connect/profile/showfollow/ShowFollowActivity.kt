/*
 * Shows a paged list of the users who follow, or are followed by, one user, with the mode and the
 * user id taken from intent extras. onCreate sets the title, wires the list, swipe refresh and
 * scroll paging, subscribes to view model changes and requests page 1. Each loadData call shows a
 * loading fragment and dispatches a load action. invalidate then renders whichever async result
 * the view model holds, either appending users or showing an empty state. The isEndOfList flag is
 * set by the success handler and read by the scroll listener, and a pull-to-refresh clears it and
 * restarts paging.
 */
package com.belvarex.community.connect.profile.showfollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.helpers.emptystate.EmptyStateHelper
import com.belvarex.community.connect.profile.adapters.ShowFollowListAdapter
import com.belvarex.community.connect.profile.showfollow.presentation.Action
import com.belvarex.community.connect.profile.showfollow.presentation.ShowFollowViewModel
import com.belvarex.community.connect.profile.showfollow.presentation.State
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.view.EmptyRecyclerView

import timber.log.Timber
import timber.log.error

class ShowFollowActivity : ToolbarActivity(), MavericksView, HasAnalytics {

    private val viewModel: ShowFollowViewModel by viewModel()

    private val recyclerView: EmptyRecyclerView by lazy { findViewById<EmptyRecyclerView>(R.id.recycler_view) }
    private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) }
    private val emptyStateHelper: EmptyStateHelper by lazy { EmptyStateHelper(this, findViewById(R.id.empty_view)) }

    private var isEndOfList = false
    private var loadingFragment: LoadingFragment? = null

    private val followListAdapter: ShowFollowListAdapter by lazy {
        ShowFollowListAdapter(this)
    }

    override val analytics: Analytics by lazy {
        getBaseApplication().appComponent.analytics()
    }

    /**
     * Example: with ARG_SHOW_FOLLOWERS true this is "connect:followers"; otherwise it is
     * "connect:following", which includes the case where neither extra is set.
     */
    override val screenName: ScreenName
        get() =
            if (isFollowersPage) {
                ScreenName("connect:followers")
            } else {
                ScreenName("connect:following")
            }

    /**
     * Missing extras make the left side null, and null == true is false, so the page counts as not
     * a followers page.
     */
    private val isFollowersPage: Boolean
        get() = intent.extras?.getBoolean(ARG_SHOW_FOLLOWERS, false) == true

    private val isFollowingPage: Boolean
        get() = intent.extras?.getBoolean(ARG_SHOW_FOLLOWING, false) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_follow)

        // If both extras are true, the followers title wins because it is checked first.
        intent.extras?.let {
            if (it.getBoolean(ARG_SHOW_FOLLOWERS, false) == true) {
                `$InternalALPlugin`.setActivityTitle(this, R.string.community_followers_title)
            } else if (it.getBoolean(ARG_SHOW_FOLLOWING, false) == true) {
                `$InternalALPlugin`.setActivityTitle(this, R.string.community_following_title)
            }
        }

        initViews()
        setListViewData()

        // Any state change schedules a redraw, so invalidate below is what actually renders the
        // load results.
        viewModel.onEach(UniqueOnly("show_follow")) { postInvalidate() }
        loadData(1)
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingFragment()
    }

    override fun onStop() {
        // The action is dispatched before super.onStop.
        viewModel.dispatch(Action.CleanState)
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The key defaults to an empty string, so a missing extra and an empty uuid both skip the
        // pruning below.
        val usersListIdBlocked =
                data?.extras?.getString("uuid_blocked_from_profile_extra", "")

        // when return back from profile screen, user must see updated follow list. so remove user uuid from follow list
        if (resultCode == -1 &&
                requestCode == 1004 && !usersListIdBlocked.isNullOrEmpty()) {
            followListAdapter.getItems().filter { !it.uuid.equals(usersListIdBlocked, ignoreCase = true) }
                .let {
                    followListAdapter.clear()
                    followListAdapter.addAll(it)
                }
        }
    }

    /**
     * Both async results are rendered on each pass, and only Success and Fail cases act.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            renderLoadedFollowing(state.loadedFollowing)
            renderLoadedFollowers(state.loadedFollowers)
        }
    }

    private fun renderLoadedFollowers(state: Async<State.LoadedFollowers>) {
        when (state) {
            is Success -> onFetchUsersSuccess(state.invoke().users, state.invoke().isCurrentUser)
            is Fail -> {
                // On failure, isEndOfList is left unchanged, so scrolling can still request
                // further pages.
                Timber.tagged("ShowFollowActivity").error(state.error) { "getFollowers" }
                hideLoadingState()
            }
            else -> Unit
        }
    }

    private fun renderLoadedFollowing(state: Async<State.LoadedFollowing>) {
        when (state) {
            is Success -> onFetchUsersSuccess(state.invoke().users, state.invoke().isCurrentUser)
            is Fail -> {
                Timber.tagged("ShowFollowActivity").error(state.error) { "getFollowing" }
                hideLoadingState()
            }
            else -> Unit
        }
    }

    private fun initViews() {

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.addOnScrollListener(infiniteScrollListener)

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww110)
        swipeRefreshLayout.setColorSchemeResources(R.color.ww500)
        swipeRefreshLayout.setOnRefreshListener(refreshListener)

    }

    private fun setListViewData() {
        recyclerView.adapter = followListAdapter
    }

    /**
     * Without extras nothing is loaded. A missing user id is sent as an empty string. If neither
     * mode flag is set, the list is cleared for page 1 but no action is dispatched.
     */
    private fun loadData(page: Int) {
        val arguments = intent.extras
        arguments?.let {

            val userId = it.getString(ARG_USER_ID, "")

            // Page 1 means a fresh load, whether at start or on refresh, so the old rows are
            // dropped before new results are appended.
            if (page == 1) {
                followListAdapter.clear()
            }

            if (isFollowersPage) {
                getFollowers(userId, page)
            } else if (isFollowingPage) {
                getFollowing(userId, page)
            }
        }
    }

    /**
     * These listener properties are initialized at construction, so they already exist when
     * onCreate calls initViews.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        isEndOfList = false
        loadData(1)
        // The scroll listener's page counter is reset so that later scrolling continues from page
        // 1 again.
        infiniteScrollListener.resetCurrentPage()
    }

    private val infiniteScrollListener = object : RecyclerInfiniteScrollListener(5) {
        override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
            if (!isEndOfList) {
                // The page passed in is offset by one, so the first scroll-triggered load asks for
                // page 2 after the initial page 1. Once the end is reached, the call does nothing
                // but still returns true.
                loadData(page + 1)
            }
            return true
        }
    }

    private fun getFollowing(userId: String, page: Int) {
        showLoadingFragment()
        viewModel.dispatch(Action.LoadFollowing(userId, page))
    }

    private fun getFollowers(userId: String, page: Int) {
        showLoadingFragment()
        viewModel.dispatch(Action.LoadFollowers(userId, page))
    }

    private fun onFetchUsersSuccess(users: List<CommunityUser>, isCurrentUser: Boolean) {
        hideLoadingState()

        // distinct() removes duplicates only within this batch, using CommunityUser equality; it
        // does not compare against rows already in the adapter.
        if (users.isNotEmpty()) {
            emptyStateHelper.hideEmptyState()
            followListAdapter.addAll(users.distinct())
        } else {
            // An empty page marks the end of paging. The empty-state view is shown only when
            // nothing at all has been loaded.
            isEndOfList = true
            if (followListAdapter.isEmpty()) {
                val type = if (isFollowingPage) EmptyStateHelper.Type.FOLLOWING else EmptyStateHelper.Type.FOLLOWERS
                // The action opens the connect feed inside this app's own package when an activity
                // resolves the intent; otherwise this screen simply closes.
                emptyStateHelper.showEmptyStreamState(type, isCurrentUser) {
                    val redirectConnectIntent = Intent("com.belvarex.mobile.ACTION_CONNECT_FEED")
                    redirectConnectIntent.setPackage(this.packageName)
                    redirectConnectIntent.putExtra("redirect_to_connect_extra", true)
                    redirectConnectIntent.putExtra("land_on_trending_tab", true)
                    if (redirectConnectIntent.resolveActivity(this.packageManager) != null) {
                        this.startActivity(redirectConnectIntent)
                    } else {
                        this.finish()
                    }
                }
            }
        }
    }

    /**
     * Used on both success and failure, so the swipe spinner and the loading fragment always stop
     * together.
     */
    private fun hideLoadingState() {
        swipeRefreshLayout.isRefreshing = false
        dismissLoadingFragment()
    }

    private fun showLoadingFragment() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun dismissLoadingFragment() {
        // Clearing the reference means a later call, such as a result arriving after onPause, does
        // nothing.
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    companion object {
        /**
         * Intent extra keys read by loadData, onCreate and the page-type properties.
         */
        val ARG_USER_ID = "ARG_USER_ID"
        val ARG_SHOW_FOLLOWERS = "ARG_SHOW_FOLLOWERS"
        val ARG_SHOW_FOLLOWING = "ARG_SHOW_FOLLOWING"
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
