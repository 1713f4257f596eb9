/*
 * Declares the data-binding base for the quick-add screen: typed fields for the name and points
 * inputs, the time-of-day selector include and the track button, plus a bindable QuickAddActivity
 * variable.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.common.util.FoodNameEditText;
import com.belvarex.food.quickadd.presentation.QuickAddActivity;

public abstract class ActivityQuickAddBinding extends ViewDataBinding {
  @NonNull
  public final FoodNameEditText nametext;

  @NonNull
  public final PartialTimeOfDaySelectorsMvvmBinding partialTimeOfDaySelectorsMvvm;

  @NonNull
  public final AppCompatEditText pointstext;

  @NonNull
  public final Button trackerbutton;

  @Bindable
  protected QuickAddActivity mQuickAddActivity;

  protected ActivityQuickAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FoodNameEditText nametext, PartialTimeOfDaySelectorsMvvmBinding partialTimeOfDaySelectorsMvvm,
      AppCompatEditText pointstext, Button trackerbutton) {
    // The binding component, root and local field count are passed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.nametext = nametext;
    this.partialTimeOfDaySelectorsMvvm = partialTimeOfDaySelectorsMvvm;
    this.pointstext = pointstext;
    this.trackerbutton = trackerbutton;
  }

  public abstract void setQuickAddActivity(@Nullable QuickAddActivity quickAddActivity);
}
