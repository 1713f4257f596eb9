/*
 * Shows pending group join requests in a list, with placeholder skeleton rows while requests load.
 * Items are typed Any: JoinRequest objects become request rows, and anything else, such as the
 * integers added in loading mode, becomes a skeleton row. The view holder inflates both layouts
 * and picks one root from the view type. Approve and decline taps go straight to the listener, and
 * removeRequest takes the handled entry out of the list.
 */
package com.belvarex.community.groups.requests.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.community.databinding.GroupJoinRequestRowBinding
import com.belvarex.community.databinding.GroupJoinRequestSkeletonBinding
import com.belvarex.community.groups.common.model.JoinRequest
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class JoinRequestsAdapter(
    context: Context,
    private val requestListener: JoinRequestsListener
) : AbstractRecyclerViewAdapter<Any, JoinRequestsViewHolder>(context) {

    var isLoading = false
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinRequestsViewHolder {
        val binding = GroupJoinRequestRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val skeletonBinding = GroupJoinRequestSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JoinRequestsViewHolder(binding, skeletonBinding, viewType, requestListener)
    }

    /**
     * Values 0 and 1 must match the literals the view holder checks when it picks its root view
     * and its bind path.
     */
    override fun getItemViewType(position: Int): Int = when {
        mItems[position] is JoinRequest -> TYPE_ITEM
        else -> TYPE_LOADING
    }

    fun removeRequest(uuid: String) {
        // Removes every request with this uuid, including duplicates; when nothing matches, the
        // list stays the same but is still redrawn.
        mItems.removeAll { item -> item is JoinRequest && item.uuid == uuid }
        notifyDataSetChanged()
    }

    fun setAdapterLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // clear() runs in both modes, so turning loading off leaves an empty list and real
        // requests must be added afterwards.
        clear()
        if(isLoading) {
            // Placeholder items rendered as skeleton rows
            addAll((0..4).toMutableList())
        }
    }

    /**
     * Taps on the row do nothing; only the approve and decline buttons act.
     */
    override fun onItemClick(holder: JoinRequestsViewHolder, position: Int) = false

    override fun onItemLongPress(holder: JoinRequestsViewHolder, position: Int) = false


    companion object {
        private const val TYPE_LOADING = 0
        private const val TYPE_ITEM = 1
    }
}
