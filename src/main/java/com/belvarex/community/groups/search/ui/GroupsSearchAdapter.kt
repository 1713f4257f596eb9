/*
 * Shows group search results in a RecyclerView. Each row is inflated from groups_search_row into a
 * GroupsSearchVH. A tap on a row passes the Group at that position to the GroupsSearchListener
 * given at construction, and long presses are reported as unhandled.
 */
package com.belvarex.community.groups.search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.R
import com.belvarex.community.groups.common.model.Group
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

/**
 * Groups search result adapter
 *
 */
class GroupsSearchAdapter(context: Context,
                          private val listener: GroupsSearchListener)
    : AbstractRecyclerViewAdapter<Group, GroupsSearchVH>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupsSearchVH {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.groups_search_row, parent, false)
        return GroupsSearchVH(view)
    }

    override fun onItemLongPress(holder: GroupsSearchVH?, position: Int): Boolean {
        // dont handle
        return false
    }

    override fun onItemClick(holder: GroupsSearchVH?, position: Int): Boolean {
        listener.groupSearchClick(mItems[position])
        return true
    }
}
