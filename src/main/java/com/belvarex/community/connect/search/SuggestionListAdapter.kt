/*
 * Lists SearchAlgoliaHit rows for the suggestion fragment, which sets the mode flags before each
 * refresh. The mention flag picks the view type and with it the holder's display mode. Taps are
 * forwarded to the listener.
 */
package com.belvarex.community.connect.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.community.R
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class SuggestionListAdapter(context: Context,
                            private val suggestionListAdapterListener: SuggestionListAdapterListener) : AbstractRecyclerViewAdapter<SearchAlgoliaHit, SuggestionViewHolder>(context) {

    private var isHashTagSearch: Boolean = false
    private var isMentionSearch: Boolean = false

    fun setIsMentionSearch(value: Boolean) {
        isMentionSearch = value
    }

    fun setIsHashTagSearch(value: Boolean) {
        isHashTagSearch = value
    }

    /**
     * Every row shares one type: 1 in mention mode, 0 otherwise. After a mode change, rows are
     * therefore bound by holders created for the new mode.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isMentionSearch) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        // A holder keeps the mention flag given here; holders are only recycled within the same
        // view type, so each mode gets its own holders.
        return SuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.suggestion_list_item, parent, false), viewType == 1)
    }

    /**
     * Hands the hit at the tapped position to the listener; long presses are not acted on and
     * return false.
     */
    override fun onItemClick(holder: SuggestionViewHolder, position: Int): Boolean {
        suggestionListAdapterListener.suggestionSelected(getItem(position))
        return true
    }

    override fun onItemLongPress(holder: SuggestionViewHolder, position: Int): Boolean {
        return false
    }
}
