/*
 * Holds the four views of one empty-state layout, a container, an image and two text views, fixed
 * at construction, together with a FoodLogViewModel variable. A subclass supplies the views and
 * implements setFoodLogViewModel to accept the model.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

public abstract class EmptyFrequentMealTimeDetailBinding extends ViewDataBinding {

    public final LinearLayout emptyFrequentMealTimeDetail;

    public final ImageView emptyStateImage;

    public final TextView emptyStateSummary;

    public final TextView emptyStateTitle;

    /**
     * Null until a subclass assigns it, normally through setFoodLogViewModel.
     */
    protected FoodLogViewModel mFoodLogViewModel;

    /**
     * _localFieldCount passes straight to ViewDataBinding as the number of observables a subclass
     * can register.
     */
    protected EmptyFrequentMealTimeDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout emptyFrequentMealTimeDetail, ImageView emptyStateImage, TextView emptyStateSummary,
            TextView emptyStateTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyFrequentMealTimeDetail = emptyFrequentMealTimeDetail;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateSummary = emptyStateSummary;
        this.emptyStateTitle = emptyStateTitle;
    }

    public abstract void setFoodLogViewModel(FoodLogViewModel viewModel);
}
