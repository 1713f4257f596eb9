/*
 * Declares the binding for one day item. It exposes no view fields and keeps one bindable day view
 * model, and its inflate methods create the binding for the healthy_eating_day_item layout through
 * DataBindingUtil.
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
import com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel;

public abstract class HealthyEatingDayItemBinding extends ViewDataBinding {
  /**
   * Filled through the subclass's setViewModel and read on each rebind.
   */
  @Bindable
  protected HealthyEatingTrackingDayViewModel mViewModel;

  protected HealthyEatingDayItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates to the four-argument form with the app-wide default binding component.
   */
  @NonNull
  public static HealthyEatingDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthyEatingDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<HealthyEatingDayItemBinding>inflate(inflater, R.layout.healthy_eating_day_item, root, attachToRoot, bindingComponent);
  }
}
