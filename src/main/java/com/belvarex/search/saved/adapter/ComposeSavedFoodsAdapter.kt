/*
 * Feeds a RecyclerView one row per element of items, each row a new ComposeItemView wrapped in a
 * ComposeViewHolder. The items list only sets the row count and its contents are never read. Each
 * view renders itself, so binding does no work.
 */
package com.belvarex.search.saved.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.search.adapter.holder.ComposeViewHolder
import com.belvarex.search.model.SearchFood
import com.belvarex.search.saved.ComposeItemView

class ComposeSavedFoodsAdapter(private val items: List<Any>,
                               private val query: String,
                               private val foodList: List<SearchFood>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder gets the query and foodList fixed at construction, and neither can be
        // changed later, so a different search needs a new adapter.
        val composeItemView = ComposeItemView(parent.context, query, foodList)
        return ComposeViewHolder(composeItemView)
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share the single compose view type
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The compose view renders its content itself; nothing is bound here
        getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
