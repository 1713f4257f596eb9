/*
 * Screen for searching groups. Text from the SearchView is sent to GroupsSearchViewModel as
 * SearchGroups actions, and each emitted State is drawn as one of several panels: initial prompt,
 * loading, results list, empty or error. Paging lives here in currentPage, hasMore and query,
 * which the scroll listener, the render methods and the error retry all share; every new query
 * resets them before it is dispatched. Results are appended to GroupsSearchAdapter, and tapping a
 * group opens GroupInfoActivity.
 */
package com.belvarex.community.groups.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupsSearch
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.community.groups.search.di.GroupsSearchViewModelFactory
import com.belvarex.community.groups.search.presentation.Action
import com.belvarex.community.groups.search.presentation.GroupsSearchViewModel
import com.belvarex.community.groups.search.presentation.State
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.UIUtil

import kotlinx.android.synthetic.main.groups_search_activity.*

class GroupsSearchActivity : CommunityBaseActivity(), GroupsSearchListener, HasSearch {

    private lateinit var viewModel: GroupsSearchViewModel
    private lateinit var adapter: GroupsSearchAdapter

    // Zero-based page of the latest request. Page 0 means a fresh query, so the loading and result
    // renderers use it to choose between replacing and appending.
    private var currentPage = 0
    // Set from the last loaded page's counts; only while it is true does scrolling to the end
    // request another page.
    private var hasMore = false
    // Last text given to dispatchSearch, reused for next-page requests, the no-results message and
    // error retries.
    private var query: String? = null

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, GroupsSearchActivity::class.java)
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics?) {
        analytics?.trackPageName("Groups_Search")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.groups_search_activity)

        // The ViewModel must exist before observing and before initViews, because initViews can
        // dispatch actions through it.
        viewModel = ViewModelProviders.of(this, createViewModelFactory()).get(GroupsSearchViewModel::class.java)
        observeViewModel()

        initViews()
    }

    private fun observeViewModel() {
        // Null states are dropped; each non-null State goes to render.
        viewModel.observableState.observe(this, Observer<State> { state -> state?.let { render(it) } })
    }

    override fun isSearchLockedOpen(): Boolean {
        return true
    }

    private fun createViewModelFactory(): GroupsSearchViewModelFactory {
        return CommunitySingleton.getComponent(this).groupsComponent().groupsSearchComponent().viewModelFactory()
    }

    private fun initViews() {
        adapter = GroupsSearchAdapter(this, this)
        searchGroupsList.adapter = adapter
        searchGroupsList.addOnScrollListener(object : EndlessScrollListener() {

            // The pre-increment makes the request carry the next page number, for example 1 after
            // the first page. currentPage is then no longer 0, so the incoming results are
            // appended.
            override fun onLoadMore() {
                if (hasMore) {
                    viewModel.dispatch(Action.SearchGroups(query, ++currentPage))
                }
            }
        })
        searchGroupsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Makes a scroll gesture hide the keyboard only on its first drag, until the list
            // comes to rest again.
            private var keyboardDismissedByScroll = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                when (state) {
                // scrolling stopped: allow the next drag to dismiss the keyboard again
                    RecyclerView.SCROLL_STATE_IDLE -> keyboardDismissedByScroll = false
                // user invokes scroll by touch
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!keyboardDismissedByScroll) {
                            UIUtil.hideKeyboard(recyclerView)
                            // Inside the guard the flag is false, so this sets it to true until
                            // the next idle state.
                            keyboardDismissedByScroll = !keyboardDismissedByScroll
                        }
                    }

                    else -> {
                    }
                }
            }
        })

        searchView.queryHint = getString(R.string.groups_search_group)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                dispatchSearch(query)
                // Submit repeats a search for text that onQueryTextChange has already dispatched;
                // returning false leaves the default submit handling to SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change starts a new search from page 0.
                dispatchSearch(newText)
                return true
            }
        })

        // All three error views retry in the same way.
        errorIcon.setOnClickListener { errorTap() }
        errorText1.setOnClickListener { errorTap() }
        errorText2.setOnClickListener { errorTap() }

        renderInitialSearch()
    }

    private fun dispatchSearch(query: String?) {
        // Paging and the list are cleared before the new query is stored, so its results start at
        // page 0. Null or empty text shows the initial panel and sends no request.
        resetPagination()
        adapter.clear()
        this.query = query
        if (query != null && query.isNotEmpty()) {
            viewModel.dispatch(Action.SearchGroups(query, currentPage))
        } else {
            renderInitialSearch()
        }
    }

    private fun render(state: State) {

        when (state) {
            is State.Idle -> {
                // nothing
            }
            is State.LoadingSearch -> renderLoading()
            is State.LoadedSearch -> renderSearchResults(state.groupsSearch)
            is State.Error -> renderError()
        }
    }

    private fun renderLoading() {

        initSearchGroup.visibility = View.GONE
        errorGroup.visibility = View.GONE
        emptyGroup.visibility = View.GONE

        pbLoadingSearch.visibility = View.VISIBLE
        pbLoadingSearch.animate()

        // On page 0 the list is hidden behind the progress bar. On later pages the list stays
        // visible and a loading fragment is shown over it.
        if (currentPage == 0) {
            searchGroupsList.visibility = View.GONE
        } else {
            UIUtil.showLoadingFragment(this)
        }
    }

    private fun renderSearchResults(searchResult: GroupsSearch) {
        // currentPage, not the response, decides the mode: page 0 replaces the list, later pages
        // append to it.
        if (currentPage != 0) {
            // pagination
            renderPaginationResult(searchResult)
        } else {
            renderFirstPageResults(searchResult)
        }
    }

    private fun renderFirstPageResults(searchResult: GroupsSearch) {
        // Null or empty groups on the first page become the no-results panel.
        if (searchResult.groups != null && searchResult.groups.isNotEmpty()) {
            // first page with results
            adapter.clear()
            searchGroupsList.visibility = View.VISIBLE
            initSearchGroup.visibility = View.GONE
            errorGroup.visibility = View.GONE
            emptyGroup.visibility = View.GONE
            renderPaginationResult(searchResult)
        } else {
            renderNoResults()
        }
    }

    private fun renderPaginationResult(searchResult: GroupsSearch) {
        UIUtil.dismissLoadingFragment(this)
        pbLoadingSearch.visibility = View.GONE
        adapter.addAll(searchResult.groups)
        // page is zero-based and compared with the page count. With nbPages 3, page 1 gives 2 > 1,
        // so more pages remain; page 2 gives 2 > 2, false. If either value is missing, paging
        // ends.
        hasMore = searchResult.nbPages != null && searchResult.page != null && searchResult.nbPages!! - 1 > searchResult.page!!
    }

    private fun renderNoResults() {
        UIUtil.dismissLoadingFragment(this)
        resetPagination()

        adapter.clear()
        searchGroupsList.visibility = View.GONE
        pbLoadingSearch.visibility = View.GONE
        initSearchGroup.visibility = View.GONE
        errorGroup.visibility = View.GONE
        emptyGroup.visibility = View.VISIBLE
        // Puts the current query, in quotes, into the no-results message. Expanding the app bar
        // keeps the search field in view.
        tvEmpty.text = String.format(getString(R.string.community_no_search_results), "\"$query\"")
        appBar.setExpanded(true)
    }

    private fun renderError() {
        UIUtil.dismissLoadingFragment(this)
        resetPagination()

        // resetPagination just above sets currentPage to 0, so this branch runs for every error,
        // including a failed next-page load, and the error panel replaces the list.
        if (currentPage == 0) {
            adapter.clear()
            searchGroupsList.visibility = View.GONE
            pbLoadingSearch.visibility = View.GONE
            initSearchGroup.visibility = View.GONE
            errorGroup.visibility = View.VISIBLE
            emptyGroup.visibility = View.GONE
            appBar.setExpanded(true)
        }
    }

    // Shown at start, for empty text, and on retry with no query. It also clears paging and any
    // leftover rows.
    private fun renderInitialSearch() {
        UIUtil.dismissLoadingFragment(this)
        resetPagination()
        adapter.clear()
        searchGroupsList.visibility = View.GONE
        pbLoadingSearch.visibility = View.GONE
        initSearchGroup.visibility = View.VISIBLE
        errorGroup.visibility = View.GONE
        emptyGroup.visibility = View.GONE
    }

    private fun resetPagination() {
        currentPage = 0
        hasMore = false
    }

    override fun groupSearchClick(group: Group) {
        // Logs the tap with the group before opening its info screen.
        GroupsAnalytics.trackGroupAction(analytics, "connect_groups_search_see_group", group)
        startActivity(GroupInfoActivity.newIntent(this, group, false))
    }

    private fun errorTap() {
        // Retry: with a stored query, dispatchSearch runs it again from page 0; otherwise the
        // initial panel comes back.
        if (query == null || query!!.isEmpty()) {
            renderInitialSearch()
        } else {
            dispatchSearch(query)
        }
    }
}
