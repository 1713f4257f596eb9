/*
 * Holds the frequent-foods section's header, empty view and list as public final fields, which
 * callers reach directly, along with the FoodLogViewModel variable the layout binds to. The
 * constructor passes the binding component, root and local field count on to ViewDataBinding
 * before keeping the views, and a subclass supplies setFoodLogViewModel.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

/**
 * The binding of layout partial_meal_time_frequent_items (what data binding writes beside
 * PartialMealTimeFrequentItemsBindingImpl): the frequent foods' header, empty view and list.
 */
public abstract class PartialMealTimeFrequentItemsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyViewFrequent;

  @NonNull
  public final TextView headerTextFrequents;

  @NonNull
  public final RecyclerView recyclerViewFrequents;

  @Bindable
  protected FoodLogViewModel mFoodLogViewModel;

  protected PartialMealTimeFrequentItemsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyViewFrequent, TextView headerTextFrequents,
      RecyclerView recyclerViewFrequents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyViewFrequent = emptyViewFrequent;
    this.headerTextFrequents = headerTextFrequents;
    this.recyclerViewFrequents = recyclerViewFrequents;
  }

  /**
   * Null is accepted, so the layout can be left without a view model.
   */
  public abstract void setFoodLogViewModel(@Nullable FoodLogViewModel foodLogViewModel);
}
