/*
 * Holds the data binding for one day cell and binds a single day record into it. The private
 * constructor leaves create, which inflates without attaching to the parent, as the only way to
 * build one.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.databinding.HealthyEatingDayItemBinding;

class HealthyEatingTrackingDayVH extends RecyclerView.ViewHolder {

  private HealthyEatingDayItemBinding binding;

  private HealthyEatingTrackingDayVH(HealthyEatingDayItemBinding healthyEatingDayItemBinding) {
    super(healthyEatingDayItemBinding.getRoot());
    this.binding = healthyEatingDayItemBinding;
  }

  static HealthyEatingTrackingDayVH create(LayoutInflater inflater, ViewGroup parent) {
    HealthyEatingDayItemBinding healthyEatingDayItemBinding = HealthyEatingDayItemBinding.inflate(inflater, parent, false);
    return new HealthyEatingTrackingDayVH(healthyEatingDayItemBinding);
  }

  void bindTo(HealthyEatingTrackingDay healthyEatingTrackingDay) {
    binding.setHealthyEatingTrackingDay(healthyEatingTrackingDay);
    // Forces the binding to apply at once, so a recycled cell shows the new day before layout.
    binding.executePendingBindings();
  }
}
