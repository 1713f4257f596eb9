/*
 * Declares the row views that bindings can reach (the PointsCoin, description, two guidelines and
 * title) along with the bindable TrackedItemViewModel field; a concrete subclass supplies the
 * views and implements the setter.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.foodlog.viewmodels.TrackedItemViewModel;
import com.belvarex.foundation.ui.view.AutoResizeTextView;
import com.belvarex.foundation.ui.view.PointsCoin;

public abstract class SharedListItemMvvmBinding extends ViewDataBinding {
  @NonNull
  public final PointsCoin coin;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AutoResizeTextView title;

  @Bindable
  protected TrackedItemViewModel mTrackedItemViewModel;

  /**
   * The views arrive already located; _localFieldCount is how many observables the subclass may
   * register.
   */
  protected SharedListItemMvvmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      PointsCoin coin, TextView description, Guideline leftGuideline, Guideline rightGuideline,
      AutoResizeTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coin = coin;
    this.description = description;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.title = title;
  }

  /**
   * The implementation shown stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setTrackedItemViewModel(TrackedItemViewModel trackedItemViewModel);
}
