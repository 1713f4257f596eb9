/*
 * Adapts a list of milestones to RecyclerView rows built by MilestoneItemVH. Each bound position's
 * item is passed to the holder's bindTo. The adapter keeps the caller's list by reference, so
 * items must not be null.
 */
package com.belvarex.weight.milestones.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.weight.milestones.domain.model.Milestone;

import java.util.List;

public class MilestonesAdapter extends RecyclerView.Adapter<MilestoneItemVH> {

    private List<Milestone> items;

    public MilestonesAdapter(List<Milestone> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MilestoneItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MilestoneItemVH.create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MilestoneItemVH holder, int position) {
        holder.bindTo(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private Milestone getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<Milestone> items) {
        this.items = items;
        // Replacing the list redraws every row, since no diff between the old and new lists is
        // computed.
        notifyDataSetChanged();
    }

}
