package com.belvarex.food.browse.browsecategory.presentation.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.browse.browsecategory.presentation.BrowseCategoryRestaurantItemListener
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.search.model.Restaurant

/**
 * The restaurant names of the browse-by-name list, one row each; a row opens its restaurant through the listener.
 * With [showHeaders] each name belongs to the section of its first letter (the sticky header's text).
 */
class BrowseCategoryRestaurantNameAdapter(
    private val listener: BrowseCategoryRestaurantItemListener,
    private val showHeaders: Boolean
) : RecyclerView.Adapter<BrowseCategoryRestaurantNameAdapter.ViewHolder>() {

    private val restaurants = mutableListOf<Restaurant>()
    var hasMore = false
    var query = ""

    /** A refresh replaces the list, another page is appended; results without a restaurant name are left out. */
    fun setRestaurantList(results: SearchResults<BrowseFoodResult>, isRefresh: Boolean) {
        if (isRefresh) restaurants.clear()
        restaurants += results.hits.orEmpty().mapNotNull { it.restaurant }.filter { it.name.isNotBlank() }
        notifyDataSetChanged()
    }

    fun getHeaderText(position: Int): String? =
        if (showHeaders) restaurants.getOrNull(position)?.name?.trim()?.take(1)?.uppercase() else null

    override fun getItemCount() = restaurants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val restaurant = restaurants[position]
        holder.name.text = restaurant.name
        holder.name.setOnClickListener { listener.onItemClicked(BrowseCategoryRestaurantItem(restaurant)) }
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
