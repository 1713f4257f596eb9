/*
 * Shows a list of CustomActivity entries, one row per entry, in the shared list row layout with
 * only the title visible. Each bound row gets a click listener that passes the row's current
 * adapter position, not the item, to the receiver, so the caller looks the item up in its own
 * list.
 */
package com.belvarex.activity.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.CustomActivity;
import com.belvarex.activity.utils.Receiver;

import java.util.List;

/**
 * Lists the member's custom activities by name and reports the tapped row's position to the receiver (written from its
 * caller, like FavoriteActivitiesListAdapter).
 */
public class CustomActivitiesListAdapter extends RecyclerView.Adapter<CustomActivitiesListAdapter.ViewHolder> {

    private final List<CustomActivity> activities;
    private final Receiver<Integer> onItemClick;

    /**
     * The list is kept by reference; the count and the rows reflect its contents at each bind.
     */
    public CustomActivitiesListAdapter(@NonNull List<CustomActivity> activities, @NonNull Receiver<Integer> onItemClick) {
        this.activities = activities;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shared_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(activities.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so a row that moved since binding reports where it is now; a
                // row already removed reports RecyclerView.NO_POSITION, which is -1.
                onItemClick.receive(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public ViewHolder(@NonNull View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.title);
            // Only the name shows: the shared row's description and coin stay hidden.
            view.findViewById(R.id.description).setVisibility(View.GONE);
            view.findViewById(R.id.coin).setVisibility(View.GONE);
        }
    }
}
