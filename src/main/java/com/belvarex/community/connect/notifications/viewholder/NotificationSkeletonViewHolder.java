/*
 * Placeholder row that starts its shimmer animation each time it is bound and holds no
 * notification data.
 */
package com.belvarex.community.connect.notifications.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.community.R;

public class NotificationSkeletonViewHolder extends RecyclerView.ViewHolder {
    private ShimmerFrameLayout shimmerFrameLayout;

    public NotificationSkeletonViewHolder(View itemView) {
        super(itemView);
        // Looked up once here, so bindItem only has to start the effect.
        shimmerFrameLayout = itemView.findViewById(R.id.notification_shimmer_layout);
    }

    public void bindItem() {
        shimmerFrameLayout.startShimmer();
    }

}
