/*
 * Lists the groups on the category screen, inflating one browse_groups_row per item into a
 * BrowseCategoriesVH. A tap logs an analytics event for the tapped group and opens its info
 * screen, while long presses are left unhandled. Items come from the base adapter's mItems, which
 * the activity fills through clear and addAll.
 */
package com.belvarex.community.groups.browsegroups.categories.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.community.R
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class BrowseCategoriesAdapter(context: Context, private val analytics: AbstractAnalytics) : AbstractRecyclerViewAdapter<Group, BrowseCategoriesVH>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseCategoriesVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.browse_groups_row, parent, false)
        return BrowseCategoriesVH(view)
    }

    override fun onItemClick(holder: BrowseCategoriesVH, position: Int): Boolean {
        // The same mItems entry supplies both the analytics label and the intent. Returning true
        // reports the click as handled.
        GroupsAnalytics.trackGroupActionWithLabel(analytics, "connect_groups_type_see_group", mItems[position])
        context.startActivity(GroupInfoActivity.newIntent(context, mItems[position], false))
        return true
    }

    override fun onItemLongPress(holder: BrowseCategoriesVH, position: Int): Boolean {
        return false
    }
}
