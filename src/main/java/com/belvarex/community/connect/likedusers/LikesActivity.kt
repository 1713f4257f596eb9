/*
 * Shows the users who liked a comment, loading them page by page through a Mavericks view model.
 * Each load dispatches a LoadLikes action carrying the comment id, an optional parent id and the
 * sinceDate cursor. Every state change posts an invalidate that maps Loading, Success or Fail onto
 * the screen. A successful page is appended to the adapter and its sinceDate is kept to request
 * the next page on scroll, while pull-to-refresh clears the list and cursor. A result from the
 * profile screen naming a blocked user removes that user's likes and is passed back to the caller
 * when this screen finishes.
 */
package com.belvarex.community.connect.likedusers

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.ConnectUtil
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.likedusers.adapters.LikesAdapter
import com.belvarex.community.connect.likedusers.model.LikeResponse
import com.belvarex.community.connect.likedusers.presentation.Action
import com.belvarex.community.connect.likedusers.presentation.LikesState
import com.belvarex.community.connect.likedusers.presentation.LikesViewModel
import com.belvarex.community.databinding.LikesLayoutBinding
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import javax.inject.Inject
import timber.log.Timber
import timber.log.e

class LikesActivity : CommunityBaseActivity(), HasAnalytics, MavericksView {

    private lateinit var binding: LikesLayoutBinding

    private lateinit var viewModel: LikesViewModel
    private var loadingFragment: LoadingFragment? = null
    /**
     * Paging cursor from the last response. Null means the next load fetches the first page, and
     * after a load it means no further page, which stops infinite scrolling.
     */
    private var sinceDate: Long? = null

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    /**
     * Lazy because communityUserManager is only injected in onCreate; the first access, in
     * findViews, comes after injection.
     */
    private val likesAdapter: LikesAdapter by lazy {
        LikesAdapter(this, communityUserManager, ArrayList())
    }

    override val analytics: Analytics by lazy {
        this.getBaseApplication().appComponent.analytics()
    }

    override val screenName: ScreenName = ScreenName("connect:user_likes")

    /**
     * Already loaded items stay in the adapter; only the loading indicators are cleared before the
     * error is logged.
     */
    private fun renderError(e: Throwable) {
        dismissLoadingFragment()
        binding.swipeRefreshLayout.isRefreshing = false
        Timber.tagged("LikesActivity").e(e) { "" }
    }

    /**
     * Order matters: the cursor must be null before loadData so the request restarts from the
     * first page, and the adapter and page counter are reset to match.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        likesAdapter.clear()
        infiniteScrollListener.resetCurrentPage()
        sinceDate = null
        loadData()
    }

    private val infiniteScrollListener = object :
        RecyclerInfiniteScrollListener(5) {

        // Asks for more only when the last response gave a cursor; otherwise nothing is
        // dispatched, yet true is still returned.
        override fun fetchMoreData(page: Int, totalItemsCount: Int): Boolean {
            if (sinceDate != null) {
                loadData()
            }
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything touches likesAdapter, and initViewModel before
        // loadData, which dispatches on the view model.
        CommunitySingleton.getComponent(this).inject(this)

        binding = LikesLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViewModel()
        trackAction()
        findViews()
        loadData()
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_OPEN_PROFILE) {
                // Drop the likes of a user who was blocked from the opened profile
                val uuid = data?.extras?.getString("uuid_blocked_from_profile_extra", "")
                // A missing extra falls back to an empty string, so both cases leave the list
                // untouched; matching ignores case.
                if (!uuid.isNullOrEmpty()) {
                    val updatedList =
                        likesAdapter.getItems().filter { !it.user.uuid.equals(uuid, ignoreCase = true) }
                    likesAdapter.clear()
                    likesAdapter.addAll(updatedList)
                    // Replacing the intent makes the blocked-user extra visible to finish(), which
                    // hands it back to the caller.
                    this.intent = data
                }
            }
        }
    }

    override fun finish() {
        // A result is set only when the current intent carries the extra, for example after
        // onActivityResult replaced it; otherwise the caller gets the default result.
        if (intent.hasExtra("uuid_blocked_from_profile_extra")) {
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            when (state.likeResponse) {
                is Fail -> renderError(state.likeResponse.error)
                is Loading -> renderLoading()
                is Success -> render(state.likeResponse())
                else -> Unit
            }
        }
    }

    private fun initViewModel() {
        viewModel = LikesViewModel.create(ActivityViewModelContext(this, null), LikesState())
        // Each state emission schedules an invalidate, so rendering always reads the latest state
        // through withState.
        viewModel.onEach(UniqueOnly("UserLikes")) {
            postInvalidate()
        }
    }

    private fun findViews() {
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = likesAdapter
            it.addOnScrollListener(infiniteScrollListener)
        }

        binding.swipeRefreshLayout.let {
            it.setProgressBackgroundColorSchemeResource(R.color.ww110)
            it.setColorSchemeResources(R.color.ww500)
            it.setOnRefreshListener(refreshListener)
        }
    }

    private fun renderLoading() {
        showLoadingFragment()
    }

    private fun loadData() {
        val parentId: String? = intent.extras?.getString("arg_parent_id")
        val commentId: String? = intent.extras?.getString("arg_comment_id")
        // Without a comment id no request is made and the list stays empty.
        commentId?.let {
            viewModel.dispatch(Action.LoadLikes(it, parentId, sinceDate))
        }
    }

    private fun trackAction() {
        // Only the tracked event name depends on the flag; both branches use the same title.
        if (ConnectUtil.isGlobalNotificationEnabled()) {
            val notificationTitle = getString(R.string.community_menu_notifications)
            ConnectAnalytics.trackAction(this, "global_notification_like_list", notificationTitle)
        } else {
            val notificationTitle = getString(R.string.community_menu_notifications)
            ConnectAnalytics.trackAction(this, "connect_notification_like_list", notificationTitle)
        }
    }

    private fun dismissLoadingFragment() {
        loadingFragment?.dismiss()
        loadingFragment = null
    }

    private fun showLoadingFragment() {
        // The fragment is kept so dismissLoadingFragment can close it on render, error or pause.
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun render(likeResponse: LikeResponse?) {
        dismissLoadingFragment()
        binding.swipeRefreshLayout.isRefreshing = false
        // Pages are appended, so the list grows with each scroll load; only refresh empties it.
        likesAdapter.addAll(likeResponse?.likes)
        // A null response or summary leaves the cursor null, so scrolling requests nothing more
        // until refresh.
        sinceDate = likeResponse?.summary?.sinceDate
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise the return from a user profile.
         */
        internal const val REQUEST_CODE_OPEN_PROFILE = 1004

    }
}
