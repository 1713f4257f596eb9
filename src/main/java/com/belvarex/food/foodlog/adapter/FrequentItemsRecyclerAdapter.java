/*
 * Lists frequently tracked items for one time of day and opens the detail screen that fits an
 * item's source type when its row is tapped. Rows are FoodLogViewHolders built with the
 * frequent-item type. Each tap builds an Arguments bundle that carries the item, the frequents
 * origin path, no tab selection and this adapter's time of day.
 */
package com.belvarex.food.foodlog.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.common.Arguments;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.meals.MealDetailActivity;
import com.belvarex.food.recipes.RecipeDetailActivity;
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter;

import java.util.List;

public class FrequentItemsRecyclerAdapter extends AbstractRecyclerViewAdapter<TrackedItem, FoodLogViewHolder> {

    /**
     * Forwarded unchanged into the Arguments of every tap.
     */
    TimeOfDay timeOfDay;
    /**
     * Held separately because each detail screen is started from an Activity.
     */
    Activity activity;

    public FrequentItemsRecyclerAdapter(Activity activity, List<TrackedItem> trackedItems,
            TimeOfDay timeOfDay) {
        super(activity, trackedItems);
        this.timeOfDay = timeOfDay;
        this.activity = activity;
    }

    @Override public FoodLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.shared_list_item_mvvm, parent, false);
        return new FoodLogViewHolder(binding, TrackedItemViewModel.FREQUENT_ITEM_TYPE);
    }

    @Override public boolean onItemClick(FoodLogViewHolder holder, int position) {
        TrackedItem item = getItem(position);
        Arguments args = Arguments.builder().setTrackedItem(item).setOriginPath(
                FoodOmnitureConstants.PathTakenToTrack.FREQUENTS).setTabSelectedToTrack(
                FoodOmnitureConstants.TabSelectionType.NA).setTimeOfDay(timeOfDay).build();

        // Foods, meals and recipes each open their own detail screen. Any other source type, such
        // as QUICKADD, matches no case, so nothing opens, but the tap is still reported as
        // handled.
        switch (item.sourceType()) {
            case WWFOOD:
            case WWVENDORFOOD:
            case MEMBERFOOD:
                FoodDetailActivity.Companion.startWithTransaction(activity, args, 1000);
                break;
            case WWMEAL:
            case MEMBERMEAL:
                MealDetailActivity.startWithTransaction(activity, args,1000);
                break;
            case WWRECIPE:
            case MEMBERRECIPE:
                RecipeDetailActivity.startWithTransaction(activity, args,1000);
                break;
        }
        return true;
    }

    /**
     * Returning false leaves long presses unhandled in this list.
     */
    @Override public boolean onItemLongPress(FoodLogViewHolder holder, int position) {
        return false;
    }
}
