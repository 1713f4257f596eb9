/*
 * Shows hashtag or mention suggestions for a query and reports the user's pick to a
 * SuggestionListener. Callers register listeners and then call search. search sets the mode flags,
 * strips the trigger and starts the matching SearchClient request. A successful response replaces
 * the adapter's rows, and a tapped row comes back through suggestionSelected. The mode flags and
 * searchObject are shared state, read again by the response callbacks and the tap handler after
 * search returns.
 */
package com.belvarex.community.connect.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment
import com.belvarex.community.connect.search.listeners.SuggestionListener
import com.belvarex.community.connect.search.model.SearchAlgolia
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.community.connect.search.model.SuggestionSearch
import com.belvarex.community.connect.search.network.CMXService
import com.belvarex.community.connect.search.network.SearchClient
import kotlinx.android.synthetic.main.suggestion_fragment_layout.*
import okhttp3.ResponseBody

class SuggestionFragment : CommunityBaseFragment(), SuggestionListAdapterListener {

    companion object {

        fun newInstance(arguments: Bundle?): SuggestionFragment {
            val suggestionFragment = SuggestionFragment()
            suggestionFragment.setArguments(arguments)
            return suggestionFragment
        }
    }

    /**
     * Set only by search, and at most one is true at a time; both start false.
     */
    private var isHashTagSearch: Boolean = false
    private var isMentionSearch: Boolean = false
    /**
     * The last query accepted by search, with its trigger already stripped; it is handed back to
     * the listener on completion and on selection.
     */
    private var searchObject: SuggestionSearch? = null
    private var suggestionListener: SuggestionListener? = null
    /**
     * Attached only in onViewCreated, so it must be set before the view exists to take effect.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Created in onViewCreated; reading it earlier, as hasSearchResults would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestionListAdapter: SuggestionListAdapter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.suggestion_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        recyclerView.apply {
            isNestedScrollingEnabled = false
        }
        onScrollListener?.apply {
            recyclerView.addOnScrollListener(this)
        }
        setListViewData()
    }

    /**
     * A null object or null query is ignored. Because safeSearch is the caller's own object, the
     * trigger is removed from it in place. facetFilter is used only for mention searches.
     */
    fun search(searchObject: SuggestionSearch?, facetFilter: String? = null) {
        val safeSearch = searchObject ?: return
        val safeSearchString = safeSearch.searchString ?: return

        // The leading trigger character decides the kind of search and is stripped from the query
        when {
            // '#' is tested first and anywhere in the string, so "a@b#c" counts as a hashtag
            // search, and replace drops every '#', not just one. If neither character appears,
            // both flags keep their previous values and the previous mode runs again.
            safeSearchString.contains("#") -> {
                isHashTagSearch = true
                isMentionSearch = false
                safeSearch.searchString = safeSearch.searchString?.replace("#", "")
            }
            safeSearchString.contains("@") -> {
                isHashTagSearch = false
                isMentionSearch = true
                safeSearch.searchString = safeSearch.searchString?.replace("@", "")
            }
        }

        this.searchObject = safeSearch
        if (safeSearchString.isNotEmpty()) {
            if (isHashTagSearch) {
                getHashKeywords()
            } else if (isMentionSearch) {
                getMentionKeywords(facetFilter)
            }
        }
    }

    override fun suggestionSelected(algoliaSearchHit: SearchAlgoliaHit) {
        suggestionListener?.apply {
            if (isHashTagSearch) {
                val searchString = String.format("#%s", algoliaSearchHit.name)
                suggestionSelected(searchString, searchObject!!)
            } else if (isMentionSearch) {
                val searchString = String.format("@%s", algoliaSearchHit.username)
                suggestionSelected(searchString, searchObject!!)
            }
        }
    }

    fun setSuggestionListener(suggestionListener: SuggestionListener) {
        this.suggestionListener = suggestionListener
    }

    /**
     * True once a successful response has put at least one hit in the adapter; a failure clears
     * the rows.
     */
    fun hasSearchResults() = suggestionListAdapter.itemCount > 0

    /**
     * On success the adapter gets the current mode flags before its rows are replaced, so the rows
     * bind in the right mode, and then the listener is told the search finished. On failure the
     * list is only cleared and the listener is not called.
     */
    private fun getHashKeywords() {
        val searchClient = SearchClient.getSharedInstance(requireContext())
        searchClient.getHashTagSearch(searchObject?.searchString, 0, object : CMXService.CallBack<SearchAlgolia> {
            override fun success(searchAlgolia: SearchAlgolia?) {
                suggestionListAdapter.setIsHashTagSearch(isHashTagSearch)
                suggestionListAdapter.setIsMentionSearch(isMentionSearch)
                suggestionListAdapter.clear()
                suggestionListAdapter.addAll(searchAlgolia?.hits)
                suggestionListener?.searchCompleted(searchObject)
            }

            override fun failure(code: Int, error: ResponseBody?) {
                suggestionListAdapter.clear()
            }
        })
    }

    /**
     * Same flow as getHashKeywords, but it queries mentions and passes facetFilter on, which may
     * be null.
     */
    private fun getMentionKeywords(facetFilter: String?) {
        val searchClient = SearchClient.getSharedInstance(requireContext())
        searchClient.getMentionSearch(searchObject?.searchString, 0, facetFilter, object : CMXService.CallBack<SearchAlgolia> {
            override fun success(searchAlgolia: SearchAlgolia?) {
                suggestionListAdapter.setIsHashTagSearch(isHashTagSearch)
                suggestionListAdapter.setIsMentionSearch(isMentionSearch)
                suggestionListAdapter.clear()
                suggestionListAdapter.addAll(searchAlgolia?.hits)
                suggestionListener?.searchCompleted(searchObject)
            }

            override fun failure(code: Int, error: ResponseBody?) {
                suggestionListAdapter.clear()
            }
        })
    }

    /**
     * Runs on every view creation, so a recreated view starts with a fresh, empty adapter.
     */
    private fun setListViewData() {
        suggestionListAdapter = SuggestionListAdapter(requireContext(), this)
        recyclerView.adapter = suggestionListAdapter
    }

    fun setOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        this.onScrollListener = onScrollListener
    }
}
