/*
 * Placeholder row shown in a follow-request list while it loads.
 */
package com.belvarex.community.connect.profile.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.belvarex.community.R

class FollowRequestSkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val shimmerFrameLayout: ShimmerFrameLayout =
        itemView.findViewById(R.id.follow_request_shimmer_layout)

    /**
     * Starts the shimmer each time the row is bound. Nothing in this holder ever stops it.
     */
    fun bindItem() {
        shimmerFrameLayout.startShimmer()
    }
}
