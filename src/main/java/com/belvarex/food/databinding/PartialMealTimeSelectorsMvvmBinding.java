/*
 * Declares the abstract data-binding holder for a meal-time selector: a radio group and its four
 * radio buttons, morning, midday, evening and anytime. Subclasses supply the views and the local
 * field count through the protected constructor. That constructor passes the binding component,
 * root and count to ViewDataBinding and stores each view in a final field.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PartialMealTimeSelectorsMvvmBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton anytime;

  @NonNull
  public final RadioButton evening;

  @NonNull
  public final RadioGroup mealSelectionGroup;

  @NonNull
  public final RadioButton midday;

  @NonNull
  public final RadioButton morning;

  protected PartialMealTimeSelectorsMvvmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton anytime, RadioButton evening, RadioGroup mealSelectionGroup,
      RadioButton midday, RadioButton morning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anytime = anytime;
    this.evening = evening;
    this.mealSelectionGroup = mealSelectionGroup;
    this.midday = midday;
    this.morning = morning;
  }
}
