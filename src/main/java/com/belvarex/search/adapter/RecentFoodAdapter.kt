/*
 * Shows previously tracked items as recent-food rows, and every row holder gets the same
 * ingredient type.
 */
package com.belvarex.search.adapter

import android.view.ViewGroup
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractRecentAdapter
import com.belvarex.search.adapter.holder.RecentFoodViewHolder

class RecentFoodAdapter(activity: SearchActivity<*>, items: List<TrackedItem>) : AbstractRecentAdapter<TrackedItem, RecentFoodViewHolder>(activity, items) {

    /**
     * Resolved from the activity when the first row is created, then reused for every later row.
     */
    protected val ingredientType: IngredientType by lazy { IngredientType.get(activity) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecentFoodViewHolder(createNewView(parent), ingredientType)
}
