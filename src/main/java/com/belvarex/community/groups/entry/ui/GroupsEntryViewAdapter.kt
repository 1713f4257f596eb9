/*
 * Fills GroupViewHolder rows from a list of Group items plus a BrowseGroups entry. getItemViewType
 * tags each item as GROUP or DISCOVER, and onCreateViewHolder picks a layout from that tag and
 * from adapterType, so one adapter serves both the entry strip and the user groups list. A click
 * reports the tap to the listener first, then opens either the group's feed or the browse screen.
 */
package com.belvarex.community.groups.entry.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvarex.community.R
import com.belvarex.community.groups.browsegroups.browse.ui.BrowseGroupsActivity
import com.belvarex.community.groups.common.model.BrowseGroups
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.feed.GroupsFeedActivity
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.util.startActivityForResult

/**
 * Groups activity entry view adapter
 */
class GroupsEntryViewAdapter(context: Context,
                             private val listener: GroupsEntryViewAdapterListener,
                             private val adapterType: GroupsEntryAdapterType,
                             private val owner: LifecycleOwner)
    : AbstractRecyclerViewAdapter<Any, GroupViewHolder>(context) {

    companion object {
        /**
         * View-type codes from getItemViewType; any item that is not a Group counts as DISCOVER.
         */
        private const val DISCOVER = 2
        private const val GROUP = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {

        return when (adapterType) {
            // Entry-strip layouts; any adapterType other than TYPE_ENTRY_VIEW_ADAPTER falls to the
            // list layouts below.
            GroupsEntryAdapterType.TYPE_ENTRY_VIEW_ADAPTER -> GroupViewHolder(when (viewType) {
                DISCOVER -> LayoutInflater.from(parent.context).inflate(R.layout.groups_entry_discover_row, parent, false)
                else -> LayoutInflater.from(parent.context).inflate(R.layout.groups_entry_view_item, parent, false)
            })
            else -> GroupViewHolder( when(viewType) {
                    DISCOVER -> LayoutInflater.from(parent.context).inflate(R.layout.find_a_group_list_item, parent, false)
                    else -> LayoutInflater.from(parent.context).inflate(R.layout.groups_entry_all_groups_row, parent, false)
            })
        }
    }

    override fun onItemLongPress(holder: GroupViewHolder, position: Int): Boolean {
        // Long presses are not consumed.
        return false
    }

    override fun onItemClick(holder: GroupViewHolder, position: Int): Boolean {

        // A Group is tracked and opens its feed; anything else is handled as the browse entry.
        when (val item = mItems[position]) {
            is Group -> {
                listener.trackGroupClick(item)
                startActivityForResult(owner, GroupsFeedActivity.newIntent(context, item), 1007)
            }
            else -> {
                listener.trackBrowseGroupsClick()
                startActivityForResult(owner, BrowseGroupsActivity.newIntent(context), 1011)
            }
        }
        return true
    }

    override fun getItemViewType(position: Int): Int {
        return when (mItems[position]) {
            is Group -> GROUP
            else -> DISCOVER
        }
    }


    /**
     * Inserts before the last item: an empty list first gets BrowseGroups, then the collection
     * goes in at size - 1. E.g. with two groups plus browse (3 items), insertPosition is 2, so 4
     * new groups fill indexes 2 to 5 and browse moves to 6.
     */
    fun addGroups(collection: Collection<Any>) {
        if (mItems.isEmpty()) {
            mItems.add(BrowseGroups)
        }
        // adding groups just before discover
        val insertPosition = mItems.size - 1
        mItems.addAll(insertPosition, collection)
        notifyItemRangeInserted(insertPosition, collection.size)
    }
}
