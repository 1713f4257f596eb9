/*
 * Shows one TrackedItem in a list row by loading it into an injected TrackedItemViewModel and
 * binding that model to the row's layout. The int type chosen by the adapter tells the view model
 * how to present the item.
 */
package com.belvarex.food.foodlog.adapter;

import androidx.databinding.ViewDataBinding;

import com.belvarex.food.BR;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;
import com.belvarex.foundation.ui.adapter.ClickableViewHolder;

import javax.inject.Inject;

public class FoodLogViewHolder extends ClickableViewHolder<TrackedItem, FoodLogViewHolder> {

    @Inject public TrackedItemViewModel trackedItemViewModel;

    private ViewDataBinding binding;
    private int type;

    public FoodLogViewHolder(ViewDataBinding binding, int type) {
        super(binding.getRoot());
        // itemView exists only once super() has run, so injection must come after that call.
        FoodSingleton.getComponent(itemView.getContext()).inject(this);
        this.binding = binding;
        this.type = type;
    }

    @Override public void bind(TrackedItem item) {
        trackedItemViewModel.setViewModel(item, type);
        binding.setVariable(BR.trackedItemViewModel, trackedItemViewModel);
        // Applies the new values at once, so a recycled row does not briefly show its previous
        // item.
        binding.executePendingBindings();
    }
}
