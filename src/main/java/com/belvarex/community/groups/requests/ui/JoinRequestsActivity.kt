/*
 * Shows a group's pending join requests and lets the user approve or reject each one. The group
 * arrives as a parcelable extra written by newIntent. onCreate reads it, gets the view model
 * through the community component graph, starts observing state, sets up the views and then
 * dispatches the first load. Adapter callbacks and scroll or refresh gestures become Actions sent
 * to the view model. Each emitted State passes through render, which switches between list, empty
 * and error layouts and the loading indicators, while groupMeta keeps the paging metadata of the
 * last loaded page.
 */
package com.belvarex.community.groups.requests.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.databinding.GroupsJoinRequestsActivityBinding
import com.belvarex.community.groups.common.model.GroupMeta
import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse
import com.belvarex.community.groups.requests.di.JoinRequestsViewModelFactory
import com.belvarex.community.groups.requests.presentation.Action
import com.belvarex.community.groups.requests.presentation.JoinRequestsViewModel
import com.belvarex.community.groups.requests.presentation.State
import com.belvarex.community.post.data.model.Group
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment

class JoinRequestsActivity : CommunityBaseActivity(), JoinRequestsListener {
    companion object {
        /**
         * newIntent stores the group under this key and onCreate reads it back under the same key.
         */
        private const val KEY_GROUP = "group"

        fun newIntent(context: Context, group: Group): Intent {
            return Intent(context, JoinRequestsActivity::class.java).apply {
                putExtra(KEY_GROUP, group)
            }
        }
    }

    private lateinit var adapter: JoinRequestsAdapter
    private lateinit var binding: GroupsJoinRequestsActivityBinding
    private lateinit var viewModel: JoinRequestsViewModel
    /**
     * Holds the overlay shown by renderProcessingRequest so that later states can dismiss it
     * through resetLoadingStates.
     */
    private var loadingFragment: LoadingFragment? = null
    /**
     * Paging metadata from the most recent RequestsLoaded; it stays null until the first page
     * arrives.
     */
    private var groupMeta: GroupMeta? = null
    private lateinit var group: Group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupsJoinRequestsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the activity was started without a group extra under KEY_GROUP.
        group = intent.getParcelableExtra(KEY_GROUP)!!
        viewModel = ViewModelProvider(this, createViewModelFactory())
            .get(JoinRequestsViewModel::class.java)
        // LiveData delivers values to this lifecycle owner only once it is started, so render,
        // which uses adapter, runs after initViews has created it.
        observeViewModel()
        initViews()
        // groupMeta is still null at this point; a group without a uuid is sent as an empty
        // string.
        viewModel.dispatch(Action.LoadRequests(group.uuid ?: "", groupMeta))
    }

    /**
     * The reply comes back as RequestReplied carrying this request uuid, or as RequestReplyError.
     */
    override fun approveRequest(uuid: String) {
        viewModel.dispatch(Action.ApproveRequest(uuid, group.uuid ?: ""))
    }

    override fun rejectRequest(uuid: String) {
        viewModel.dispatch(Action.DeclineRequest(uuid, group.uuid ?: ""))
    }

    private fun createViewModelFactory(): JoinRequestsViewModelFactory = CommunitySingleton.getComponent(this)
        .groupsComponent()
        .joinRequestsComponent()
        .viewModelFactory()

    private fun observeViewModel() {
        // Null emissions are skipped and reach render only when they are non-null.
        viewModel.observableState.observe(this) {
            it?.let { state ->
                render(state)
            }
        }
    }

    private fun initViews() {

        adapter = JoinRequestsAdapter(this, this)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                groupMeta?.let {
                    // A next page is requested only while remainingCount is above zero, so no meta
                    // yet, a null count or a count of 0 stops paging.
                    it.remainingCount?.let { remainingCount ->
                        if (remainingCount.toInt() > 0) {
                            viewModel.dispatch(Action.LoadRequests(group.uuid ?: "", groupMeta))
                        }
                    }
                }
            }
        })

        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww110)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.ww500)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh always passes null meta instead of the stored groupMeta.
            viewModel.dispatch(Action.LoadRequests(group.uuid ?: "", null))
        }
    }

    private fun render(state: State) {
        // The when covers every State subclass; Idle leaves the screen unchanged.
        when (state) {
            is State.Idle -> {
            }
            is State.LoadingRequests -> renderLoadingRequests(state.isLoadingMore)
            is State.RequestsLoaded -> renderRequestsList(state.response)
            is State.RequestsNotFound -> renderEmptyState()
            is State.Error -> renderError()
            is State.ProcessingRequest -> renderProcessingRequest()
            is State.RequestReplied -> renderRequestReplied(state.uuid)
            is State.RequestReplyError -> renderRequestReplyError()
        }
    }

    private fun renderEmptyState() {
        resetLoadingStates()
        showEmptyView()
    }

    private fun renderProcessingRequest() {
        // Only stops the refresh spinner here: any previous overlay is not dismissed before a new
        // one replaces the reference.
        binding.swipeRefreshLayout.isRefreshing = false
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun renderRequestReplied(uuid: String) {
        resetLoadingStates()
        // Removing the last remaining row switches the screen to the empty view.
        adapter.removeRequest(uuid)
        if (adapter.isEmpty()) {
            renderEmptyState()
        }
    }

    private fun renderRequestReplyError() {
        resetLoadingStates()
        PendingSnackbar(
            R.string.community_no_connection_error
        ).scope(this).queue()
    }

    private fun renderLoadingRequests(isLoadingMore: Boolean) {
        resetLoadingStates()
        showListView()
        // The shimmer appears only for a first-page load; with isLoadingMore true,
        // showLoadingShimmer(false) turns off any shimmer that is already showing.
        showLoadingShimmer(!isLoadingMore)
    }

    private fun renderRequestsList(response: GroupsJoinRequestsResponse) {
        resetLoadingStates()
        showListView()
        // Meta is stored before the results are checked, so even an empty page updates the paging
        // state that onLoadMore reads.
        groupMeta = response.meta
        showLoadingShimmer(false)
        // Null and empty results both lead to the empty view; otherwise the rows are appended with
        // addAll, so pages accumulate in the adapter.
        response.results?.let {
            if (it.isEmpty()) {
                renderEmptyState()
            } else {
                adapter.addAll(it)
            }
        } ?: renderEmptyState()
    }

    private fun renderError() {
        resetLoadingStates()
        showErrorView()
        PendingSnackbar(
            R.string.groups_page_load_error_message
        ).scope(this).queue()
    }

    private fun resetLoadingStates() {
        // Every render path except Idle and ProcessingRequest calls this first, clearing the
        // overlay and the spinner before showing new content.
        loadingFragment?.dismiss()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Each of the three show methods makes exactly one of list, empty or error visible and hides
     * the other two.
     */
    private fun showErrorView() {
        binding.recyclerView.visibility = View.GONE
        binding.lyEmpty.visibility = View.GONE
        binding.lyError.visibility = View.VISIBLE
    }

    private fun showListView() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.lyEmpty.visibility = View.GONE
        binding.lyError.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.recyclerView.visibility = View.GONE
        binding.lyEmpty.visibility = View.VISIBLE
        binding.lyError.visibility = View.GONE
    }

    private fun showLoadingShimmer(show: Boolean) {
        if (show) {
            adapter.setAdapterLoading(true)
        } else if (adapter.isLoading) {
            adapter.setAdapterLoading(false)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes resource lookups through the Sydalio plugin.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each view creation before the default inflation runs; its return value
        // is not used.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
