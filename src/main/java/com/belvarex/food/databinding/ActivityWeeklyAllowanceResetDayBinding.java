/*
 * Declares typed view fields for the weekly allowance reset day layout, plus static entry points
 * that inflate it. The inflate calls return an instance of a concrete subclass, which fills the
 * fields and drives the text binding, so callers only need this abstract type. The three-argument
 * inflate forwards to the four-argument one with the library's default binding component.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;

public abstract class ActivityWeeklyAllowanceResetDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView itle;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Takes the views a subclass has already located and passes the local field count to the base
   * class, which sizes its observable-field tracking from it.
   */
  protected ActivityWeeklyAllowanceResetDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView itle, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.itle = itle;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static ActivityWeeklyAllowanceResetDayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityWeeklyAllowanceResetDayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityWeeklyAllowanceResetDayBinding>inflateInternal(inflater, R.layout.activity_weekly_allowance_reset_day, root, attachToRoot, component);
  }
}
