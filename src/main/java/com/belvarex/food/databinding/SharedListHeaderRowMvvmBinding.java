/*
 * Abstract binding for a list header row: it holds an action button, a points text and a header
 * text, plus the FoodLogViewModel they are bound to. The subclass fills the three views from the
 * mapped layout and implements setFoodLogViewModel to mark the binding dirty and rebind.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

public abstract class SharedListHeaderRowMvvmBinding extends ViewDataBinding {
  @NonNull
  public final Button actionText;

  @NonNull
  public final TextView headerPoints;

  @NonNull
  public final TextView headerText;

  @Bindable
  protected FoodLogViewModel mFoodLogViewModel;

  protected SharedListHeaderRowMvvmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button actionText, TextView headerPoints, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.headerPoints = headerPoints;
    this.headerText = headerText;
  }

  public abstract void setFoodLogViewModel(@Nullable FoodLogViewModel foodLogViewModel);
}
