/*
 * Lets the user search a group's members page by page and hands one chosen user back to the caller
 * as the activity result. Text from the search view goes through dispatchSearch, which resets
 * paging and sends a search action to the view model. The states the view model emits come back
 * through render, which switches between the initial, loading, empty, error and list layouts. The
 * scroll listener and the render methods share currentPage, hasMore and query: the listener asks
 * for the next page, and the render methods read currentPage to tell a first page from a later
 * one. Users whose uuid was passed in as already added are filtered out of every page.
 */
package com.belvarex.community.groups.addmembers.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.databinding.GroupsAddMembersSearchActivityBinding
import com.belvarex.community.groups.addmembers.search.di.AddMembersSearchViewModelFactory
import com.belvarex.community.groups.addmembers.search.presentation.Action
import com.belvarex.community.groups.addmembers.search.presentation.AddMembersSearchViewModel
import com.belvarex.community.groups.addmembers.search.presentation.State
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.common.model.GroupsMemberSearchResult
import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import kotlin.LazyThreadSafetyMode

class AddMembersSearchActivity : CommunityBaseActivity(),
    HasSearch, AddMembersSearchItemActions {

    companion object {
        /**
         * Builds the launch intent; a null addedMembers puts a null extra, which onCreate turns
         * into an empty list.
         */
        fun newIntent(context: Context, addedMembers: List<String>?, group: Group): Intent {
            return Intent(context, AddMembersSearchActivity::class.java).apply {
                putStringArrayListExtra("added_members_list", addedMembers?.let { ArrayList(it) })
                putExtra("group", group)
            }
        }
    }

    private lateinit var binding: GroupsAddMembersSearchActivityBinding
    private lateinit var viewModel: AddMembersSearchViewModel
    /**
     * Read on first use, which is the first search or load-more; the non-null assertion throws
     * there if the activity was started without a "group" extra.
     */
    private val group by lazy(LazyThreadSafetyMode.NONE) { intent.getParcelableExtra<Group>("group")!! }
    private var addedMembers = listOf<String>()
    private lateinit var adapter: AddMembersSearchAdapter
    private var currentPage = 0
    private var query: String? = null
    private var hasMore = false

    override val isSearchLockedOpen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GroupsAddMembersSearchActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Must be set before any results arrive, because renderPaginationResult filters against
        // it.
        addedMembers = intent.getStringArrayListExtra("added_members_list") ?: listOf()

        viewModel =
            ViewModelProvider(this, createViewModelFactory()).get(AddMembersSearchViewModel::class.java)

        // LiveData delivers values only once the activity is started, after onCreate returns, so
        // render can rely on the adapter that initViews creates on the next line.
        observeViewModel()

        initViews()
    }

    /**
     * Finishes with RESULT_OK and an intent carrying the tapped user's uuid and username.
     */
    override fun addMembersSearchItemClick(item: GroupUser) {
        val groupUser = Intent().apply {
            putExtra("groups_add_members_extra", item.uuid)
            putExtra("extra_key_group", item.username)
        }
        finish(RESULT_OK, groupUser)
    }

    private fun initViews() {
        adapter = AddMembersSearchAdapter(this, this)
        binding.searchMembersList.adapter = adapter

        binding.searchMembersList.addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                // hasMore is false until a page reports more pages remain, so scrolling before any
                // results sends nothing.
                if (hasMore) {
                    group.uuid?.also {
                        viewModel.dispatch(
                            Action.SearchMembers(
                                it,
                                query,
                                ++currentPage
                            )
                        )
                    }
                }
            }
        })

        binding.searchMembersList.addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            // Any touch on the list hides the keyboard; returning false leaves scrolling and item
            // clicks to the list itself.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                searchView.hideKeyboard()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        searchView.queryHint = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.search_connect)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both callbacks search, so typing and submitting run the same query; submit returns
            // false and change returns true.
            override fun onQueryTextSubmit(query: String?) = dispatchSearch(query).let { false }
            override fun onQueryTextChange(newText: String?) = dispatchSearch(newText).let { true }
        })
        // Starts in the initial prompt layout with empty paging state until the user types.
        renderInitialSearch()
    }

    private fun createViewModelFactory(): AddMembersSearchViewModelFactory {
        return CommunitySingleton.getComponent(this)
            .groupsComponent()
            .addMembersComponent()
            .searchViewModelFactory()
    }

    private fun observeViewModel() {
        viewModel.observableState.observe(this, Observer {
            it?.let { render(it) }
        })
    }

    private fun render(viewState: State) {
        when (viewState) {
            is State.Idle -> {
            }
            is State.LoadingSearch -> renderLoading()
            is State.LoadedSearch -> renderSearchResults(viewState.searchResult)
            is State.Error -> renderError()
        }
    }

    private fun renderInitialSearch() {
        dismissLoadingFragment()
        resetPagination()
        adapter.clear()
        with(binding) {
            searchMembersList.isVisible = false
            pbLoadingSearch.isVisible = false
            initSearchGroup.isVisible = true
            errorGroup.isVisible = false
            emptyGroup.isVisible = false
        }
    }

    private fun renderNoResults() {
        dismissLoadingFragment()
        resetPagination()
        adapter.clear()
        with(binding) {
            searchMembersList.isVisible = false
            pbLoadingSearch.isVisible = false
            initSearchGroup.isVisible = false
            errorGroup.isVisible = false
            emptyGroup.isVisible = true
            // Fills the string's format placeholder with the query in quotes, e.g. "bob" for query
            // bob.
            tvEmpty.text = `$InternalALPlugin`.getStringNoDefaultValue(
                this@AddMembersSearchActivity,
                R.string.community_no_search_results
            ).format("\"$query\"")
        }
    }

    private fun renderError() {
        dismissLoadingFragment()
        // Captured before resetPagination sets currentPage to zero. A failed later page keeps the
        // rows already shown, but hasMore becomes false, so scrolling stops requesting pages.
        val isFirstPage = currentPage == 0
        resetPagination()
        if (isFirstPage) {
            adapter.clear()
            with(binding) {
                searchMembersList.isVisible = false
                pbLoadingSearch.isVisible = false
                initSearchGroup.isVisible = false
                errorGroup.isVisible = true
                emptyGroup.isVisible = false
            }
        }
    }

    private fun renderLoading() {
        with(binding) {
            initSearchGroup.isVisible = false
            errorGroup.isVisible = false
            emptyGroup.isVisible = false
            pbLoadingSearch.isVisible = true
            pbLoadingSearch.animate()
            // A first page hides the list behind the inline progress bar; later pages keep the
            // list visible and overlay the loading fragment instead.
            if (currentPage == 0) {
                searchMembersList.isVisible = false
            } else {
                supportFragmentManager.showLoadingFragment()
            }
        }
    }

    private fun renderSearchResults(searchResult: GroupsMemberSearchResult) {
        if (currentPage == 0) {
            renderFirstPageResults(searchResult)
        } else {
            renderPaginationResult(searchResult)
        }
    }

    private fun renderFirstPageResults(searchResult: GroupsMemberSearchResult) {
        // The emptiness check runs before filtering, so a first page whose members are all already
        // added shows an empty list instead of the no-results view.
        if (searchResult.members.isEmpty().not()) {
            adapter.clear()
            with(binding) {
                searchMembersList.isVisible = true
                initSearchGroup.isVisible = false
                errorGroup.isVisible = false
                emptyGroup.isVisible = false
            }
            renderPaginationResult(searchResult)
        } else {
            renderNoResults()
        }
    }

    private fun renderPaginationResult(searchResult: GroupsMemberSearchResult) {
        dismissLoadingFragment()
        binding.pbLoadingSearch.isVisible = false

        adapter.addAll(searchResult.members.filterNot { addedMembers.contains(it.uuid) })

        // Pages are compared as zero-based: with nbPages 3, page 1 gives 2 > 1, so more remain;
        // page 2 gives 2 > 2, which is false. A missing count or page ends paging.
        hasMore = if (searchResult.nbPages != null && searchResult.page != null) {
            searchResult.nbPages!! - 1 > searchResult.page!!
        } else {
            false
        }
    }

    /**
     * Every query change restarts at page 0 and clears the list before the new request. A null or
     * empty query returns to the initial layout without a request, and a group with a null uuid
     * dispatches nothing.
     */
    private fun dispatchSearch(query: String?) {
        resetPagination()
        adapter.clear()
        this@AddMembersSearchActivity.query = query
        if (query?.isNotEmpty() == true) {
            group.uuid?.also { viewModel.dispatch(Action.SearchMembers(it, query, currentPage)) }
        } else {
            renderInitialSearch()
        }
    }

    private fun resetPagination() {
        // Sets both together so a stale hasMore can't trigger a load-more against a new query.
        currentPage = 0
        hasMore = false
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
