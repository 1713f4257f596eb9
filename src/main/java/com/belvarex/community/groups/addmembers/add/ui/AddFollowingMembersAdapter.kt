/*
 * Lists followed users who can be picked for a group and forwards row clicks to
 * FollowingMembersItemsActions. Each row's view type comes from the added and processing uuid
 * lists, which the owner replaces through refresh.
 */
package com.belvarex.community.groups.addmembers.add.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.databinding.GroupsAddMembersRowBinding
import com.belvarex.community.groups.addmembers.common.ui.AddMembersVH
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

/**
 * Adapter for the list of followed members that can be added to a group.
 */
class AddFollowingMembersAdapter(
    context: Context,
    private val followingMembersItemsActions: FollowingMembersItemsActions,
    private var addedMembers: List<String>,
    private var processingMembers: List<String>
) : AbstractRecyclerViewAdapter<GroupUser, AddMembersVH>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMembersVH {
        val binding = GroupsAddMembersRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)

        return AddMembersVH(binding, viewType == 1, false)
    }

    override fun getItemViewType(position: Int): Int {
        // Being selected outranks membership: a uuid in either list gives 1, otherwise a group
        // member gives 2 and anyone else 0. For example, a group member whose uuid is still
        // processing gets 1.
        return if (!isItemSelected(mItems[position].uuid)) (if (mItems[position].isGroupMember) 2 else 0) else 1
    }

    override fun onItemClick(holder: AddMembersVH, position: Int): Boolean {
        followingMembersItemsActions.followingMembersItemClick(mItems[position])
        return true
    }

    override fun onItemLongPress(holder: AddMembersVH, position: Int): Boolean {
        return false
    }

    fun refresh(addedMembers: List<String>, processingMembers: List<String>) {
        this.addedMembers = addedMembers
        this.processingMembers = processingMembers
        // Rebinds every row so that each view type is recomputed against the new lists.
        notifyDataSetChanged()
    }

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    fun getLastItemUuid(): String = mItems.last().uuid

    private fun isItemSelected(uuid: String): Boolean =
        addedMembers.contains(uuid) || processingMembers.contains(uuid)
}
