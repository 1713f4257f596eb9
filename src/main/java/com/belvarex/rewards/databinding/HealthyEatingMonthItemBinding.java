/*
 * Abstract binding for the healthy_eating_month_item layout: it exposes the month name TextView
 * and the RecyclerView as fields and holds the bindable month name string. The static inflate
 * overloads all funnel into DataBindingUtil.inflate, which inflates the layout and returns the
 * concrete subclass. That subclass implements setMonthName and pushes the stored value into the
 * TextView when bindings run.
 */
package com.belvarex.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.R;

/**
 * Binding of layout healthy_eating_month_item (written as the data binding compiler writes it, from its callers).
 */
public abstract class HealthyEatingMonthItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView monthNameTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView monthRecyclerView;

  /**
   * Last value passed to setMonthName, read by getMonthName and by the subclass on each binding
   * pass; it stays null until a name is set.
   */
  @Bindable
  protected java.lang.String mMonthName;

  protected HealthyEatingMonthItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView monthNameTextView, androidx.recyclerview.widget.RecyclerView monthRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthNameTextView = monthNameTextView;
    this.monthRecyclerView = monthRecyclerView;
  }

  public abstract void setMonthName(@Nullable java.lang.String monthName);

  @Nullable
  public java.lang.String getMonthName() {
    return mMonthName;
  }

  @NonNull
  public static HealthyEatingMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent held by DataBindingUtil, so callers that have none
    // still go through the same four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthyEatingMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<HealthyEatingMonthItemBinding>inflate(inflater, R.layout.healthy_eating_month_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HealthyEatingMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the layout's root params are not resolved against
    // a parent and the caller must add the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

}
