/*
 * Renders the added members with a single row type, building every view holder from the same row
 * binding and flags. It forwards row taps to AddedMembersItemsActions and leaves long presses
 * unconsumed.
 */
package com.belvarex.community.groups.addmembers.added.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.databinding.GroupsAddMembersRowBinding
import com.belvarex.community.groups.addmembers.common.ui.AddMembersVH
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

/**
 * Adapter used to render Added Members.
 */
class AddedMembersAdapter(context: Context,
                          private val addedMembersItemsActions: AddedMembersItemsActions) :
    AbstractRecyclerViewAdapter<GroupUser, AddMembersVH>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMembersVH {
        val binding = GroupsAddMembersRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return AddMembersVH(binding, false, true)
    }

    override fun onItemClick(holder: AddMembersVH, position: Int): Boolean {
        addedMembersItemsActions.addedMembersItemClick(mItems[position])
        return true
    }

    override fun onItemLongPress(holder: AddMembersVH, position: Int): Boolean {
        return false
    }

    /**
     * The cast returns the adapter's own list rather than a copy, so later removals show through
     * it. AddedMembersActivity then casts it to ArrayList for its result.
     */
    fun getItems(): List<GroupUser> = mItems as MutableList<GroupUser>
}
