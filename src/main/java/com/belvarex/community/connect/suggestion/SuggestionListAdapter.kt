package com.belvarex.community.connect.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit
import com.belvarex.community.databinding.SuggestionListItemBinding
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

/**
 * Lists search hits and forwards taps to the fragment; the mode flags decide how new rows render.
 */
internal class SuggestionListAdapter(context: Context, private val suggestionListAdapterListener: SuggestionListAdapterListener) : AbstractRecyclerViewAdapter<SearchAlgoliaHit, SuggestionViewHolder>(context) {
    private var isHashTagSearch = false
    private var isMentionSearch = false

    fun setIsMentionSearch(value: Boolean) {
        isMentionSearch = value
    }

    fun setIsHashTagSearch(value: Boolean) {
        isHashTagSearch = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = SuggestionListItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        // The mode is fixed per holder when it is created; the view type keeps each mode's holders
        // apart so a recycled holder is only reused for rows of the same mode.
        return SuggestionViewHolder(binding, viewType == 1)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isMentionSearch) 1 else 0
    }

    override fun onItemClick(holder: SuggestionViewHolder, position: Int): Boolean {
        suggestionListAdapterListener.suggestionSelected(getItem(position))
        // Returning true marks the tap as handled.
        return true
    }

    /**
     * Long presses are not handled.
     */
    override fun onItemLongPress(holder: SuggestionViewHolder, position: Int): Boolean {
        return false
    }
}
