/*
 * Abstract binding for the healthy_eating_title_day_item layout, exposing its single TextView and
 * the bindable day view model. Inflation goes through DataBindingUtil, which returns the concrete
 * subclass. That subclass implements setViewModel and copies the day's date text and content
 * description into the TextView when bindings execute. Only the overloads that take a parent are
 * declared here.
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
 * Binding of layout healthy_eating_title_day_item (written as the data binding compiler writes it, from its callers).
 */
public abstract class HealthyEatingTitleDayItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleDayTextView;

  /**
   * Returned by getViewModel and read by the subclass on each binding pass; it is null until
   * setViewModel is called.
   */
  @Bindable
  protected com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel mViewModel;

  protected HealthyEatingTitleDayItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleDayTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleDayTextView = titleDayTextView;
  }

  public abstract void setViewModel(@Nullable com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel viewModel);

  @Nullable
  public com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HealthyEatingTitleDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthyEatingTitleDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<HealthyEatingTitleDayItemBinding>inflate(inflater, R.layout.healthy_eating_title_day_item, root, attachToRoot, bindingComponent);
  }

}
