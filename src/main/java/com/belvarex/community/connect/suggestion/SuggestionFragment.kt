/*
 * Drives a hashtag or mention suggestion list for the text being typed. A host calls search with
 * the current token; the fragment strips the trigger character, picks hashtag or mention mode,
 * queries SearchClient and fills SuggestionListAdapter with the hits. A tapped row comes back
 * through suggestionSelected, which rebuilds the token with its trigger character and passes it,
 * with the search object, to the SuggestionListener. The mode flags and searchObject are shared
 * state: search sets them, and the callbacks and selection read them. setOnScrollListener must run
 * before the view is created, and hasSearchResults only after it, because the adapter is created
 * in onViewCreated.
 */
package com.belvarex.community.connect.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit
import com.belvarex.community.connect.suggestion.network.CMXService
import com.belvarex.community.connect.suggestion.network.SearchClient
import com.belvarex.community.databinding.SuggestionFragmentLayoutBinding
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.foundation.model.search.SearchResults

import javax.inject.Inject

import okhttp3.ResponseBody

class SuggestionFragment : ConnectBaseFragment(), SuggestionListAdapterListener {

    private var _binding: SuggestionFragmentLayoutBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var suggestionListAdapter: SuggestionListAdapter
    /**
     * Set by search from the trigger character; at most one of the two flags is true at a time,
     * and both stay false until a search containing # or @ has run.
     */
    private var isHashTagSearch = false
    private var isMentionSearch = false
    private var searchObject: SuggestionSearch? = null
    private var suggestionListener: SuggestionListener? = null
    /** Counts the searches sent; only the latest one's reply is shown. */
    private var latestSearch = 0

    @Inject
    lateinit var searchClient: SearchClient

    companion object {
        fun newInstance(arguments: Bundle?): SuggestionFragment {
            return SuggestionFragment().also { it.arguments = arguments }
        }
    }

    override fun suggestionSelected(algoliaSearchHit: SearchAlgoliaHit) {
        if (suggestionListener != null) {
            if (isHashTagSearch) {
                var hashStr = String.format("#%s", algoliaSearchHit.name)
                suggestionListener?.suggestionSelected(hashStr, searchObject!!)
            } else if (isMentionSearch) {
                var mentionStr = String.format("@%s", algoliaSearchHit.username)
                suggestionListener?.suggestionSelected(mentionStr, searchObject!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext
        // Injection has to happen here, before any search, because searchClient is lateinit and
        // both query methods read it.
        CommunitySingleton.getComponent(app).inject(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SuggestionFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.recyclerView.isNestedScrollingEnabled = false
        // Only a listener stored before this point is attached; setting one later does not reach
        // the list.
        onScrollListener?.let{
            binding.recyclerView.addOnScrollListener(it)
        }
        // Creates the adapter, which hasSearchResults and the search callbacks read, so they
        // depend on this having run.
        setListViewData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun search(searchObject: SuggestionSearch?, facetFilter: String? = null) {
        // A null object or a null searchString returns before any state changes.
        val searchString = searchObject?.searchString ?: return
        // Strip the trigger character before querying
        if (searchString.contains("#")) {
            isHashTagSearch = true
            isMentionSearch = false
            // Every # is removed, not just the first, so "#a#b" queries "ab".
            searchObject.searchString = searchObject.searchString?.replace("#", "")
        } else if (searchString.contains("@")) {
            isHashTagSearch = false
            isMentionSearch = true
            searchObject.searchString = searchObject.searchString?.replace("@", "")
        }
        // If the string contains neither character, the flags keep their previous values, so the
        // query below runs in whatever mode the last call chose.
        this.searchObject = searchObject
        // The emptiness check uses the string as received, before stripping, so an input of just
        // "#" still sends a query with an empty string.
        if (searchString.isNotEmpty()) {
            if (isHashTagSearch) {
                getHashKeywords()
            } else if (isMentionSearch) {
                // facetFilter reaches only mention searches; hashtag searches ignore it.
                getMentionKeywords(facetFilter)
            }
        }
    }

    fun setSuggestionListener(suggestionListener: SuggestionListener) {
        this.suggestionListener = suggestionListener
    }

    /**
     * Calling this before onViewCreated throws, because suggestionListAdapter is lateinit and only
     * set there.
     */
    fun hasSearchResults(): Boolean {
        return suggestionListAdapter.itemCount > 0
    }


    private fun getHashKeywords() {
        // Numbers this request: the first search gets 1 and the next gets 2. If the reply to 1
        // arrives after 2 was sent, the check in the callback drops it.
        val search = ++latestSearch
        // Kept so that searchCompleted reports the object this reply belongs to, even if a later
        // search has replaced searchObject.
        val requested = searchObject
        searchClient.getHashTagSearch(searchObject?.searchString, 0, object : CMXService.CallBack<SearchResults<SearchAlgoliaHit>> {
            override fun success(data: SearchResults<SearchAlgoliaHit>) {
                if (search != latestSearch) return
                // The mode is pushed to the adapter before the rows are added, so getItemViewType
                // picks the matching holder kind for the new rows.
                suggestionListAdapter.setIsHashTagSearch(isHashTagSearch)
                suggestionListAdapter.setIsMentionSearch(isMentionSearch)
                suggestionListAdapter.clear()
                suggestionListAdapter.addAll(data?.hits)
                suggestionListener?.searchCompleted(requested)
            }

            override fun failure(errorCode: Int, errorBody: ResponseBody?) {
                if (search != latestSearch) return
                // A failed search empties the list rather than leaving earlier suggestions, and it
                // does not notify the listener.
                suggestionListAdapter.clear()
            }
        })
    }

    /**
     * Follows the same flow as getHashKeywords, passing facetFilter on to the mention query and
     * drawing its number from the same shared counter.
     */
    private fun getMentionKeywords(facetFilter: String?) {
        val search = ++latestSearch
        val requested = searchObject
        searchClient.getMentionSearch(searchObject?.searchString, 0, facetFilter, object : CMXService.CallBack<SearchResults<SearchAlgoliaHit>> {
            override fun success(data: SearchResults<SearchAlgoliaHit>) {
                if (search != latestSearch) return
                suggestionListAdapter.setIsHashTagSearch(isHashTagSearch)
                suggestionListAdapter.setIsMentionSearch(isMentionSearch)
                suggestionListAdapter.clear()
                suggestionListAdapter.addAll(data?.hits)
                suggestionListener?.searchCompleted(requested)
            }

            override fun failure(errorCode: Int, errorBody: ResponseBody?) {
                if (search != latestSearch) return
                suggestionListAdapter.clear()
            }
        })
    }

    private fun setListViewData() {
        suggestionListAdapter = SuggestionListAdapter(requireContext(), this)
        binding.recyclerView.adapter = suggestionListAdapter
    }

    /**
     * Takes effect only if called before onViewCreated, which is where the stored listener is
     * attached.
     */
    fun setOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        this.onScrollListener = onScrollListener
    }
}
