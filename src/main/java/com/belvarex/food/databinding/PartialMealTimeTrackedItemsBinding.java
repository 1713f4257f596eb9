/*
 * Abstract binding for a layout that shows tracked items: it holds the empty-state text view, the
 * recycler view and the bound FoodLogViewModel. The subclass sets this up from the mapped views
 * and implements setFoodLogViewModel.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

public abstract class PartialMealTimeTrackedItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerViewTracked;

  @Bindable
  protected FoodLogViewModel mFoodLogViewModel;

  protected PartialMealTimeTrackedItemsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView emptyText, RecyclerView recyclerViewTracked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerViewTracked = recyclerViewTracked;
  }

  public abstract void setFoodLogViewModel(@Nullable FoodLogViewModel foodLogViewModel);
}
