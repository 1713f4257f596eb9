/*
 * Shows notifications in a RecyclerView, choosing one of three row layouts from each item's
 * notification type: shimmer placeholder rows, a pending follow-request count row, and a regular
 * notification row. getItemViewType maps a type string to 0, 1 or 2. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts back to that holder, so the three
 * methods must keep the same number-to-holder mapping. Regular rows share one subscription
 * container, which is cleared when the adapter leaves its RecyclerView.
 */
package com.belvarex.community.connect.notifications.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.community.R;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.notifications.model.Notification;
import com.belvarex.community.connect.notifications.viewholder.NotificationFollowRequestViewHolder;
import com.belvarex.community.connect.notifications.viewholder.NotificationSkeletonViewHolder;
import com.belvarex.community.connect.notifications.viewholder.NotificationViewHolder;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Notification> notifications;
    private Activity activity;
    /**
     * Shared by every regular row holder, so their Rx subscriptions can all be dropped together in
     * onDetachedFromRecyclerView.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private RecyclerItemClickListener itemClickListener;

    public NotificationAdapter(final Activity activity, final List<Notification> notifications, RecyclerItemClickListener itemClickListener) {
        this.activity = activity;
        this.notifications = notifications;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_skeleton_list_item, parent, false);
                return new NotificationSkeletonViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_pending_count_list_item, parent, false);
                return new NotificationFollowRequestViewHolder(view, itemClickListener);
            case 2:
            // Any view type other than 0 or 1 falls through to the regular row layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
                return new NotificationViewHolder(view, activity, compositeSubscription);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((NotificationSkeletonViewHolder) holder).bindItem();
                break;
            case 1:
                ((NotificationFollowRequestViewHolder) holder).bindItem(getItem(position), position);
                break;
            // Type 2 rows land here, and the cast holds because onCreateViewHolder builds a
            // NotificationViewHolder for 2 and for every other value.
            default:
                ((NotificationViewHolder) holder).bindItem(getItem(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Notification item = getItem(position);

        // The literal is the receiver of equals, so a null notification type still reaches the
        // final return; for example "new_follow_request" gives 1, while null or any other string
        // gives 2.
        if ("skeleton".equals(item.notificationType())) {
            return 0;
        } else if ("new_follow_request".equals(item.notificationType())) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // clear() unsubscribes the current subscriptions but leaves the container usable, so the
        // adapter can be attached again and new holders can still add to it.
        compositeSubscription.clear();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    private Notification getItem(int position) {
        return notifications.get(position);
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers that change it must notify the
     * adapter themselves.
     */
    public List<Notification> getItems() {
        return notifications;
    }

    public void setItems(List<Notification> notifications) {
        // Replaces the whole list and redraws every row, since no per-item change information is
        // worked out.
        this.notifications = notifications;
        this.notifyDataSetChanged();
    }
}
