/*
 * Recycler adapter that inflates one search-result row per GroupUser and binds it through
 * AddMembersSearchVH. A tap on a row looks up the item at that position in the base class's mItems
 * and hands it to the AddMembersSearchItemActions given at construction, so the owner of that
 * callback reacts to the selection.
 */
package com.belvarex.community.groups.addmembers.search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.databinding.GroupsAddMembersSearchRowBinding
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

internal class AddMembersSearchAdapter(context: Context,
                                       private val addMembersSearchItemActions: AddMembersSearchItemActions
) : AbstractRecyclerViewAdapter<GroupUser, AddMembersSearchVH>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMembersSearchVH {
        return AddMembersSearchVH(GroupsAddMembersSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onItemClick(holder: AddMembersSearchVH, position: Int): Boolean {
        addMembersSearchItemActions.addMembersSearchItemClick(mItems[position])
        return true
    }

    /**
     * Long presses never reach the callback and always report false.
     */
    override fun onItemLongPress(holder: AddMembersSearchVH, position: Int): Boolean = false

}
