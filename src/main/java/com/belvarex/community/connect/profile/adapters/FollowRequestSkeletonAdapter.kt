/*
 * Shows a fixed set of seven placeholder rows that carry no data. Each row inflates the skeleton
 * layout and is bound by calling bindItem with no arguments.
 */
package com.belvarex.community.connect.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.R
import com.belvarex.community.connect.profile.viewholder.FollowRequestSkeletonViewHolder

class FollowRequestSkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FollowRequestSkeletonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.follow_request_skeleton_list_item,
                    parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only skeleton holders are created, and the when check lets any other holder type pass
        // unbound.
        when (holder) {
            is FollowRequestSkeletonViewHolder -> holder.bindItem()
        }
    }

    /**
     * The count stays at 7 whatever data exists elsewhere.
     */
    override fun getItemCount() = 7
}
