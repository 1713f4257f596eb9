/*
 * Lists users who have asked to follow, in a paged list, and lets each one be approved or denied.
 * Every load goes through getFollowRequestData. It checks connectivity and dispatches an action to
 * FollowRequestViewModel. Each state change then reaches invalidate, which passes the approve,
 * deny and load results to the render methods. A skeleton adapter fills the list until the first
 * successful load swaps in the real adapter. Rows leave the list when approved, when denied, or
 * when a profile screen reports the user as blocked, and finish reports how many remain to the
 * view model.
 */
package com.belvarex.community.connect.profile.followrequest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.recyclerview.CommunityRecyclerView
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.profile.adapters.FollowRequestListAdapter
import com.belvarex.community.connect.profile.adapters.FollowRequestSkeletonAdapter
import com.belvarex.community.connect.profile.followrequest.presentation.Action
import com.belvarex.community.connect.profile.followrequest.presentation.FollowRequestViewModel
import com.belvarex.community.connect.profile.followrequest.presentation.State
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.connectivityState

import timber.log.Timber
import timber.log.e

class FollowRequestActivity :
    CommunityBaseActivity(),
    MavericksView,
    HasAnalytics,
    FollowRequestListAdapter.Listener
{

  // Kept so onPause and a finished load can dismiss it. It is null when no loader is shown, and
  // each showLoadingFragment call overwrites it.
  private var loadingFragment: LoadingFragment? = null
  private val recyclerView: CommunityRecyclerView by lazy { findViewById(R.id.recycler_view) as CommunityRecyclerView }
  private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.swipe_refresh_layout) as SwipeRefreshLayout }
  // Lazy because it takes this activity both as context and as its row listener.
  private val followRequestListAdapter: FollowRequestListAdapter by lazy { FollowRequestListAdapter(this, this) }
  // Set on the list first, so it shows until setListDataSource swaps in the real adapter on the
  // first successful load.
  private val followRequestSkeletonAdapter = FollowRequestSkeletonAdapter()

  private val infiniteScrollListener = object : RecyclerInfiniteScrollListener(5) {
    override fun fetchMoreData(
        page: Int,
        totalItemsCount: Int
    ): Boolean {
      // The listener's page number is passed straight on, so any page above 1 is appended in
      // handleNewData rather than replacing the rows.
      getFollowRequestData(page)
      return true
    }
  }

  private val viewModel: FollowRequestViewModel by viewModel()

  // The page of the last load; a later page is added to the listed requests, page 1 replaces them.
  private var requestedPage = 1

  override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }
  override val screenName = ScreenName("connect:requestors")

  override fun onCreate(
      savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_follow_request)
    initViews()
    // Any state change schedules invalidate. With UniqueOnly and this id, Mavericks does not
    // deliver a state that was already delivered again when the activity is recreated.
    viewModel.onEach(UniqueOnly("follow_request_list")) { postInvalidate() }
    // The first load is page 1, so it replaces whatever the list holds.
    getFollowRequestData(1)
  }

  override fun onPause() {
    super.onPause()
    // Removes the loading dialog when the screen leaves the foreground, so it is not left open
    // behind another screen.
    dismissLoadingFragment()
  }

  override fun onStop() {
    viewModel.dispatch(Action.CleanState)
    super.onStop()
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // This is null when the result carries no intent or extras, and empty when the key is absent.
    // Both cases skip the block below.
    val uuidBlocked = data?.extras?.getString(UUID_BLOCKED_FROM_PROFILE, "")

    if (resultCode == Activity.RESULT_OK &&
        requestCode == USER_PROFILE_REQUEST &&
        uuidBlocked != null && uuidBlocked.isNotEmpty()) {
      // The blocked user is matched by uuid, ignoring case. If that empties the list, the activity
      // closes through the finish override, which reports a count of 0.
      followRequestListAdapter.items
          .filter { !it.uuid.equals(uuidBlocked, ignoreCase = true) }
          .let {
            followRequestListAdapter.clear()
            followRequestListAdapter.addAll(it)
            if (it.isEmpty()) finish()
          }
    }
  }

  override fun finish() {
    // Sends the number of rows still listed, e.g. 3 rows left dispatches UpdateTotalRequesters(3).
    updateRequestCount(followRequestListAdapter.items)
    super.finish()
  }

  override fun invalidate() {
    // Runs the approve, deny and load renders in that order on every state change.
    withState(viewModel) { state ->
      renderApprovedFollowRequest(state.approvedFollowRequest)
      renderDeniedFollowRequest(state.deniedFollowRequest)
      renderLoadedFollowRequesters(state.loadedFollowRequesters)
    }
  }

  override fun onApproveFollow(user: CommunityUser) {
    followAction(user, CommunityUserRelationship.APPROVE)
  }

  override fun onDenyFollow(user: CommunityUser) {
    followAction(user, CommunityUserRelationship.IGNORE)
  }

  override fun onTapUser(
      user: CommunityUser
  ) {
    val showUserProfileIntent = UserProfileActivity.newIntent(this).apply {
      // The profile screen receives the tapped user under the "ARG_USER" key.
      putExtra("ARG_USER", user)
    }
    // The result comes back to onActivityResult, which acts on it only for this request code with
    // RESULT_OK.
    startActivityForResult(showUserProfileIntent, USER_PROFILE_REQUEST)
  }

  private fun renderApprovedFollowRequest(followRequest: Async<CommunityUser>) {
    when (followRequest) {
      is Success -> {
        // Removes the user the view model returned, then records the approve event.
        removeUser(followRequest())
        ConnectAnalytics.trackAction(analytics, "connect:user_approve")
      }

      is Fail -> Timber.tagged("FollowRequestActivity").e(followRequest.error) { "approveFollow" }
      else -> Unit
    }
  }

  private fun renderDeniedFollowRequest(followRequest: Async<CommunityUser>) {
    when (followRequest) {
      is Success -> {
        // Removes the denied user the same way as an approval, then records the ignore event.
        removeUser(followRequest())
        ConnectAnalytics.trackAction(analytics, "connect:user_ignore")
      }

      is Fail -> Timber.tagged("FollowRequestActivity").e(followRequest.error) { "denyFollow" }
      else -> Unit
    }
  }

  private fun renderLoadedFollowRequesters(followRequest: State.LoadedFollowRequesters) {
    when (followRequest) {
      is State.LoadedFollowRequesters.Success -> {
        dismissLoading()
        handleNewData(followRequest.users)
      }
      is State.LoadedFollowRequesters.Fail -> {
        Timber.tagged("FollowRequestActivity").e(followRequest.error) { "getFollowRequestData" }
        dismissLoading()
        // The snackbar's retry reloads the page that failed, taken from the Fail state.
        getString(R.string.community_no_connection_error).also { errorMessage ->
          showSnackBarOnError(errorMessage, followRequest.page)
        }
      }
      State.LoadedFollowRequesters.Idle -> Unit
    }
  }

  fun getFollowRequestData(
      page: Int
  ) {
    // The loader is shown before the connectivity check, so the offline branch must dismiss it
    // again.
    showLoadingFragment()
    // Set before dispatching, so handleNewData can tell whether the result replaces the rows or is
    // appended to them.
    requestedPage = page
    // Any state from INTERNET_UNVALIDATED upward counts as online. Anything lower skips the
    // request and shows the retry snackbar at once.
    if (networkInfo.connectivityState >= ConnectivityState.INTERNET_UNVALIDATED) {
      viewModel.dispatch(Action.LoadFollowRequesters(page))
    } else {
      dismissLoading()
      getString(R.string.noInternet).also { errorMessage ->
        showSnackBarOnError(errorMessage, page)
      }
    }
  }

  private fun initViews() {
    recyclerView.apply {
      layoutManager = LinearLayoutManager(this@FollowRequestActivity)
      addOnScrollListener(infiniteScrollListener)
    }.also { it.adapter = followRequestSkeletonAdapter }
    swipeRefreshLayout.apply {
      setProgressBackgroundColorSchemeResource(R.color.ww110)
      setColorSchemeResources(R.color.ww500)
    }.setOnRefreshListener { getFollowRequestData(1) }
    setEmptyView()
  }

  private fun setEmptyView() {
    val emptyView = findViewById(R.id.empty_view_follow_requests) as ConstraintLayout
    emptyView.findViewById<ImageView>(R.id.empty_image).apply {
      // The image is marked decorative, since the text below carries the message.
      contentDescription = null
    }.also { emptyImage ->
      emptyImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_box))
    }
    val emptyText = emptyView.findViewById(R.id.empty_text) as TextView
    emptyText.text = getString(R.string.follow_request_all_done)
    // Handed to the recycler view as its empty view.
    recyclerView.emptyView = emptyView
  }

  private fun updateRequestCount(followRequests: List<CommunityUser>) {
    viewModel.dispatch(Action.UpdateTotalRequesters(followRequests.size))
  }

  private fun handleNewData(followRequests: List<CommunityUser>) {
    // Swapping in the list adapter on every successful load is what replaces the skeleton after
    // the first one.
    setListDataSource()
    // distinct() drops repeated users, so a user listed twice shows only one row. A later page is
    // added after the listed requests; page 1 replaces them.
    val loaded = if (requestedPage > 1) followRequestListAdapter.items + followRequests else followRequests
    val filteredReqs = if (loaded.isNotEmpty()) loaded.distinct() else emptyList()
    followRequestListAdapter.apply {
      clear()
      addAll(filteredReqs)
    }
  }

  private fun dismissLoading() {
    // Stops the pull-to-refresh spinner as well, whether the load came from refresh, scroll or
    // retry.
    swipeRefreshLayout.isRefreshing = false
    dismissLoadingFragment()
  }

  private fun setListDataSource() {
    recyclerView.adapter = followRequestListAdapter
  }

  private fun showSnackBarOnError(
      errorMessage: String,
      page: Int
  ) {
    PendingSnackbar(
        message = errorMessage,
        action = PendingMessageAction(R.string.retry_on_error) {
          // Retries the same page that failed, so the append or replace choice stays the same.
          getFollowRequestData(page)
        }
    ).scope(this).queue()
  }

  private fun showLoadingFragment() {
    loadingFragment = supportFragmentManager.showLoadingFragment()
  }

  private fun dismissLoadingFragment() {
    loadingFragment?.dismiss()
    loadingFragment = null
  }

  private fun followAction(
      user: CommunityUser,
      action: CommunityUserRelationship
  ) {
    // Only APPROVE and IGNORE dispatch an action; any other relationship does nothing.
    when (action) {
      CommunityUserRelationship.APPROVE -> {
        viewModel.dispatch(Action.ApproveFollow(user.uuid))
      }
      CommunityUserRelationship.IGNORE -> {
        viewModel.dispatch(Action.DenyFollow(user.uuid))
      }
      else -> {
      }
    }

  }

  private fun removeUser(user: CommunityUser) {
    // indexOf relies on CommunityUser equality. A user no longer listed, e.g. already removed,
    // leaves the adapter untouched.
    val indexOfUser = followRequestListAdapter.items.indexOf(user)
    if (indexOfUser != -1) {
      followRequestListAdapter.remove(user)
    }
  }

  companion object {
    /**
     * Extra key read from the profile screen's result to find the uuid of a blocked user.
     */
    const private val UUID_BLOCKED_FROM_PROFILE = "uuid_blocked_from_profile_extra"
    /**
     * Request code that ties a profile screen's result back to this screen.
     */
    const private val USER_PROFILE_REQUEST = 1004
  }
}
