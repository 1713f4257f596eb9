/*
 * Abstract base that fixes the search-hit holder's item type to SearchFood and its holder type to
 * itself, passing the view and query through.
 */
package com.belvarex.search.adapter.holder

import android.view.View

import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder
import com.belvarex.search.model.SearchFood

abstract class FeaturedRecipesViewHolderParent(
    itemView: View,
    query: String?
) : AbstractSearchHitViewHolder<SearchFood, FeaturedRecipesViewHolderParent>(
    itemView,
    query
)
