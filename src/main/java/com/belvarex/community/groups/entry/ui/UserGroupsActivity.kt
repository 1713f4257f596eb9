/*
 * Shows the current user's groups in a paged list that GroupsEntryViewModel drives. onCreate
 * builds the view model from the injected factory and subscribes render to its state. initViews
 * then attaches the adapter and asks for page 0 with a size of 10. Each state passes through
 * render, which switches the screen among the shimmer placeholder, the list and the error block.
 * The fields hasMore and currentPage are shared: the scroll listener reads them to request the
 * next page, and the render methods update or reset them.
 */
package com.belvarex.community.groups.entry.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupResponse
import com.belvarex.community.groups.entry.di.GroupsEntryViewModelFactory
import com.belvarex.community.groups.entry.presentation.Action
import com.belvarex.community.groups.entry.presentation.GroupsEntryViewModel
import com.belvarex.community.groups.entry.presentation.State
import com.belvarex.foundation.ui.util.UIUtil
import kotlinx.android.synthetic.main.groups_entry_user_groups_activity.*

class UserGroupsActivity : CommunityBaseActivity(), GroupsEntryViewAdapterListener {
    private lateinit var viewModel: GroupsEntryViewModel
    private lateinit var adapter: GroupsEntryViewAdapter

    // Starts false, so scrolling requests nothing until a loaded page reports more results through
    // its meta.
    private var hasMore = false
    // Index of the last requested page. The render methods treat 0 as a full reload rather than an
    // appended page.
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.groups_entry_user_groups_activity)
        // The activity is the owner here, so the same view model instance survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this, createViewModelFactory()).get(GroupsEntryViewModel::class.java)
        observeViewModel()
        initViews()
    }

    override fun trackBrowseGroupsClick() {
        analytics.trackAction("connect_groups_find_group")
    }

    // Group taps on this screen record no analytics event.
    override fun trackGroupClick(group: Group) {

    }

    private fun observeViewModel() {
        viewModel.observableState.observe(this, Observer<State> {
            // Null states are dropped before rendering.
            it?.let {
                render(it)
            }
        })
    }

    private fun createViewModelFactory(): GroupsEntryViewModelFactory {
        return CommunitySingleton.getComponent(this)
                .groupsComponent()
                .groupsEntryComponent()
                .viewModelFactory()
    }

    private fun initViews() {
        adapter = GroupsEntryViewAdapter(this, this, GroupsEntryAdapterType.TYPE_USER_GROUPS_ADAPTER, this)
        list.adapter = adapter
        list.addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                // The counter is incremented before dispatch, so after page 0 the first
                // scroll-triggered load asks for page 1. While hasMore is false the counter does
                // not move.
                if (hasMore) {
                    viewModel.dispatch(Action.LoadGroups(++currentPage, 10))
                }
            }
        })
        // Tapping any part of the error block retries from page 0. renderError has already reset
        // the counter, so later scrolls continue from page 1.
        errorIcon.setOnClickListener { viewModel.dispatch(Action.LoadGroups(0, 10)) }
        errorText1.setOnClickListener { viewModel.dispatch(Action.LoadGroups(0, 10)) }
        errorText2.setOnClickListener { viewModel.dispatch(Action.LoadGroups(0, 10)) }
        viewModel.dispatch(Action.LoadGroups(0, 10))
    }

    private fun render(state: State) {
        // Idle changes nothing. GroupsNotFound uses the same error block as Error.
        when (state) {
            is State.Idle -> {  }
            is State.Loading -> renderLoading()
            is State.GroupsLoaded -> renderLoaded(state.groupsResponse)
            is State.Error -> renderError()
            is State.GroupsNotFound -> renderError()
        }
    }

    private fun renderLoading() {
        UIUtil.dismissLoadingFragment(this)
        groupError.visibility = View.GONE

        // On page 0 the list is hidden behind the shimmer. Later pages keep the list visible and
        // show the loading fragment over it instead.
        if (currentPage == 0) {
            list.visibility = View.GONE
            groupShimmer.visibility = View.VISIBLE
        } else {
            list.visibility = View.VISIBLE
            groupShimmer.visibility = View.GONE
            UIUtil.showLoadingFragment(this)
        }
    }

    private fun renderLoaded(groups: GroupResponse?) {
        // Closes the overlay that renderLoading shows for later pages.
        UIUtil.dismissLoadingFragment(this)
        list.visibility = View.VISIBLE
        groupShimmer.visibility = View.GONE
        groupError.visibility = View.GONE

        // A null response or null results leaves the adapter and hasMore unchanged, although the
        // list is still made visible.
        groups?.results?.let { results ->
            if (currentPage == 0) {
                resetPagination()
                adapter.clear()
                appBar.setExpanded(true)
            }
            adapter.addGroups(results)
            // A missing meta ends paging.
            hasMore = groups.meta?.hasMore ?: false
        }
    }

    private fun renderError() {
        UIUtil.dismissLoadingFragment(this)
        groupError.visibility = View.VISIBLE
        groupShimmer.visibility = View.GONE
        list.visibility = View.GONE

        // With hasMore false, scrolling loads nothing until a retry succeeds.
        resetPagination()
        appBar.setExpanded(true)
    }

    private fun resetPagination() {
        currentPage = 0
        hasMore = false
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, UserGroupsActivity::class.java)
        }
    }
}
