/*
 * Gives DiffUtil the two post lists it compares, matching items by uuid and checking contents only
 * by pinnedBy.
 */
package com.belvarex.community.groups.common.utils

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.community.connect.post.model.Post

class GroupPostDiffCallback(
        private val oldList: List<Post>,
        private val newList: List<Post>
): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.count()
    }


    override fun getNewListSize(): Int {
        return newList.count()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].uuid == newList[newItemPosition].uuid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matched posts count as unchanged whenever pinnedBy is equal, whatever other fields
        // differ, so only a pin change is reported as a content change.
        return oldList[oldItemPosition].pinnedBy == newList[newItemPosition].pinnedBy
    }

}
