/*
 * Adapter for one category's horizontal row of groups: it inflates a row view per group and, on
 * tap, logs the category, the position and the group to analytics, then opens that group's info
 * screen.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.R
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupsCategory
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class CategoryCarouselAdapter(
    context: Context,
    private val category: GroupsCategory,
    private val analytics: AbstractAnalytics
) : AbstractRecyclerViewAdapter<Group, CategoryCarouselViewHolder>(context) {

    //region Adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryCarouselViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.browse_groups_carousel_row, parent, false)
        return CategoryCarouselViewHolder(rootView)
    }

    override fun onItemClick(holder: CategoryCarouselViewHolder?, position: Int): Boolean {
        // Adding 1 turns the 0-based adapter position into a rank, so tapping the first card
        // reports 1; category.name is a string resource id resolved through context.
        GroupsAnalytics.trackCategoryCarousel(analytics, context.getString(category.name), position + 1, mItems[position])
        context.startActivity(GroupInfoActivity.newIntent(context, mItems[position], false))
        return true
    }

    override fun onItemLongPress(holder: CategoryCarouselViewHolder?, position: Int): Boolean {
        return false
    }
    //endregion
}
