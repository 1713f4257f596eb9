/*
 * Shows a horizontal strip of the user's groups, driven by GroupsEntryViewModel state.
 * renderGroups must be called once: it wires the list, adapter and click handlers, observes
 * observableState for the lifetime of owner, then dispatches a load, and refresh can later reload.
 * Each State goes to one render method that switches the loading, error, empty, list, header and
 * see-all views. The view is also the adapter's listener, so taps inside the list are tracked
 * through the analytics passed in.
 */
package com.belvarex.community.groups.entry.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvarex.community.R
import com.belvarex.community.groups.browsegroups.browse.ui.BrowseGroupsActivity
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.model.BrowseGroups
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupResponse
import com.belvarex.community.groups.entry.presentation.Action
import com.belvarex.community.groups.entry.presentation.GroupsEntryViewModel
import com.belvarex.community.groups.entry.presentation.State
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.util.startActivityForResult
import kotlinx.android.synthetic.main.groups_entry_view.view.*

class GroupsEntryView(context: Context,
                      private val owner: LifecycleOwner,
                      private val viewModel: GroupsEntryViewModel,
                      private val analytics: AbstractAnalytics,
                      attrs: AttributeSet? = null,
                      defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), GroupsEntryViewAdapterListener {

    // Assigned in initViews, which renderGroups runs before observing, so render never reaches it
    // unset.
    private lateinit var groupsAdapter: GroupsEntryViewAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.groups_entry_view, this, true)
    }

    override fun trackBrowseGroupsClick() {
        analytics.trackAction("connect_groups_find_group")
    }

    override fun trackGroupClick(group: Group) {
        GroupsAnalytics.trackGroupActionWithLabel(analytics, "connect_groups_landing", group)
    }

    fun renderGroups() {
        // Order matters: the adapter must exist before the observer can deliver a GroupsLoaded
        // state, and the observer must be attached before refresh dispatches the load.
        initViews()
        observeViewModel()

        refresh()
    }

    fun refresh() {
        // Results come back only through the observed state, not from this call, so refresh can be
        // repeated at any time after renderGroups.
        viewModel.dispatch(Action.LoadGroups(null, 10))
    }

    private fun observeViewModel() {
        // Bound to owner's lifecycle, so updates stop once owner is destroyed; null states are
        // skipped.
        viewModel.observableState.observe(owner, Observer { state ->
            state?.let {
                render(it)
            }
        })
    }

    private fun initViews() {

        groupsList.apply {
            // A horizontal, non-reversed layout turns the groups into a sideways-scrolling row.
            layoutManager = LinearLayoutManager(this@GroupsEntryView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Passing this view as the listener routes the adapter's taps to trackGroupClick and
        // trackBrowseGroupsClick.
        groupsAdapter = GroupsEntryViewAdapter(context, this, GroupsEntryAdapterType.TYPE_ENTRY_VIEW_ADAPTER, owner)
        groupsList.adapter = groupsAdapter
        tvSeeAll.setOnClickListener {
            analytics.trackAction("connect_groups_see_all")
            // Uses request code 1007, the same code the adapter uses when it opens a group's feed.
            startActivityForResult(owner, UserGroupsActivity.newIntent(context), 1007)

        }
        lyNoGroups.setOnClickListener {
            analytics.trackAction("connect_groups_find_first_group")
            // The empty-state tap opens browsing with request code 1011, just like the adapter's
            // browse entry.
            startActivityForResult(owner, BrowseGroupsActivity.newIntent(context), 1011)
        }
    }

    private fun render(state: State) {
        when (state) {
            is State.Idle -> return
            is State.Loading -> renderLoading()
            is State.Error -> renderError()
            is State.GroupsLoaded -> renderGroupsLoaded(state.groupsResponse)
            is State.GroupsNotFound -> renderNoGroups()
        }
    }

    private fun renderLoading() {
        showLoading()
    }

    private fun renderError() {
        hideLoading()
        hideHeader()
        lyNoGroups.visibility = View.GONE
        groupsList.visibility = View.GONE
        lyError.visibility = View.VISIBLE
        hideSeeAll()
    }

    private fun renderGroupsLoaded(groups: GroupResponse) {
        hideLoading()
        showHeader()
        groupsList.visibility = View.VISIBLE
        lyError.visibility = View.GONE
        lyNoGroups.visibility = View.GONE
        // The list is rebuilt from scratch and BrowseGroups is appended after the groups, so the
        // browse entry is always last.
        groupsAdapter.clear()
        groupsAdapter.addAll(groups.results)
        groupsAdapter.add(BrowseGroups)

        groups.results?.apply {
            // See all shows only with five or more groups, e.g. 4 hides it and 5 shows it; with
            // null results its visibility stays as it was.
            if (groups.results!!.size >= 5) showSeeAll() else hideSeeAll()
        }
    }

    // Empty state: only lyNoGroups stays visible, and tapping it leads to browsing groups.
    private fun renderNoGroups() {
        hideLoading()
        hideHeader()
        hideSeeAll()
        lyNoGroups.visibility = View.VISIBLE
        groupsList.visibility = View.GONE
        lyError.visibility = View.GONE

    }

    private fun showLoading() {
        groupsLoading.visibility = View.VISIBLE
        groupsList.visibility = View.GONE
        lyError.visibility = View.GONE
        lyNoGroups.visibility = View.GONE
        // Loading hides every other panel, including the header, but leaves the see-all link as it
        // was.
        hideHeader()
    }

    private fun hideLoading() {
        groupsLoading.visibility = View.GONE
    }

    private fun showSeeAll() {
        tvSeeAll.visibility = View.VISIBLE
    }

    private fun hideSeeAll() {
        tvSeeAll.visibility = View.GONE
    }

    private fun showHeader() { rlHeader.visibility = View.VISIBLE }

    private fun hideHeader() { rlHeader.visibility = View.GONE }
}
