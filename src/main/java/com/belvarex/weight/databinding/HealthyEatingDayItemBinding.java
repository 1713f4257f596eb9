/*
 * Abstract data-binding base for the healthy-eating day item layout, with no view fields and one
 * view-model variable; inflation goes through ViewDataBinding.inflateInternal with the layout id.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.R$layout;
import com.belvarex.weight.healthyeating.presentation.HealthyEatingTrackingDayViewModel;

public abstract class HealthyEatingDayItemBinding extends ViewDataBinding {
  /**
   * Protected with no accessor here, so only a subclass sets or reads it.
   */
  protected HealthyEatingTrackingDayViewModel mViewModel;

  protected HealthyEatingDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HealthyEatingDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; the deprecated overload lets callers
    // pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthyEatingDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthyEatingDayItemBinding>inflateInternal(inflater, R$layout.healthy_eating_day_item, root, attachToRoot, component);
  }
}
