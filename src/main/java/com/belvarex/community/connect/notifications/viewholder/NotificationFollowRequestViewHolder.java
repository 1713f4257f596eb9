/*
 * Binds the row that shows how many follow requests are pending, and forwards taps and long
 * presses on its inner view to the list's item click listener, along with the position given at
 * bind time.
 */
package com.belvarex.community.connect.notifications.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.notifications.model.Notification;

public class NotificationFollowRequestViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout followRequestView;
    private TextView requestCount;
    private RecyclerItemClickListener itemClickListener;


    public NotificationFollowRequestViewHolder(View itemView, RecyclerItemClickListener itemClickListener) {
        super(itemView);
        followRequestView = itemView.findViewById(R.id.user_view);
        requestCount = itemView.findViewById(R.id.request_count);
        this.itemClickListener = itemClickListener;
    }

    public void bindItem(Notification notification, final int position) {
        // The count is a Number, so String.valueOf turns it into text whatever its numeric type.
        requestCount.setText(String.valueOf(notification.totalRequestors()));
        itemView.setClickable(true);
        // Listeners go on the inner user_view, not on the row itself, and are replaced on each
        // bind so they carry the latest position; with a null listener, taps do nothing.
        followRequestView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        });

        followRequestView.setOnLongClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(view, position);
            }
            // Returning true consumes the long press, so the normal click handling does not
            // follow.
            return true;
        });
    }

}
