/*
 * Holds one milestone row for a RecyclerView. create inflates the data-binding layout without
 * attaching it to the parent. The private constructor builds one MilestoneItemViewModel per holder
 * from the app-wide component, and bindTo reuses that view model for each new milestone.
 */
package com.belvarex.weight.milestones.ui;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.weight.common.WeightSingleton;
import com.belvarex.weight.di.WeightComponent;
import com.belvarex.weight.databinding.MilestoneItemBinding;
import com.belvarex.weight.milestones.domain.model.Milestone;
import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel;

class MilestoneItemVH extends RecyclerView.ViewHolder {

    private MilestoneItemViewModel viewModel;
    private MilestoneItemBinding binding;

    private MilestoneItemVH(@NonNull MilestoneItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The application context is cast to Application to fetch the component, so the holder
        // must sit in an Application-backed context.
        WeightComponent component = WeightSingleton.getComponent((Application) itemView.getContext().getApplicationContext());
        viewModel = new MilestoneItemViewModel(component);
    }

    static MilestoneItemVH create(LayoutInflater inflater, ViewGroup parent) {
        MilestoneItemBinding milestoneItemBinding = MilestoneItemBinding.inflate(inflater, parent, false);
        return new MilestoneItemVH(milestoneItemBinding);
    }

    void bindTo(Milestone milestone) {
        viewModel.setMilestone(milestone);
        binding.setViewModel(viewModel);
        // Bindings run now rather than on the next frame, so a recycled row does not briefly show
        // the previous milestone's image.
        binding.executePendingBindings();
    }

}
