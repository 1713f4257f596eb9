/*
 * Binds one day record to an inflated row layout. The day and the weigh-in day-of-week go to the
 * layout's data binding. A circular progress view is styled, then animated from zero up to the
 * day's used amount, with the day's allowance as its maximum. The private constructor leaves
 * create as the only way to build a holder.
 */
package com.belvarex.journey.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.core.model.HealthyEatingNoCountDay;
import com.belvarex.journey.databinding.HealthyEatingNoCountWeekItemBinding;
import com.belvarex.journey.ui.view.CircleProgressView;

class HealthyEatingNoCountVH extends RecyclerView.ViewHolder {

  private HealthyEatingNoCountWeekItemBinding binding;

  private HealthyEatingNoCountVH(HealthyEatingNoCountWeekItemBinding healthyEatingNoCountWeekItemBinding) {
    super(healthyEatingNoCountWeekItemBinding.getRoot());
    this.binding = healthyEatingNoCountWeekItemBinding;
  }

  static HealthyEatingNoCountVH create(LayoutInflater inflater, ViewGroup parent) {
    HealthyEatingNoCountWeekItemBinding healthyEatingNoCountWeekItemBinding = HealthyEatingNoCountWeekItemBinding.inflate(inflater, parent, false);
    return new HealthyEatingNoCountVH(healthyEatingNoCountWeekItemBinding);
  }

  void bindTo(HealthyEatingNoCountDay healthyEatingNoCountDay, int weighInDayOfWeek) {
    binding.setWeighInDayOfWeek(weighInDayOfWeek);
    binding.setHealthyEatingNoCountDay(healthyEatingNoCountDay);
    binding.circleProgressView.setBarStrokeCap(Paint.Cap.ROUND);
    binding.circleProgressView.setTextMode(CircleProgressView.TextMode.VALUE);

    // The overlap is set only when usage exceeds the allowance, e.g. wpa 10 and wpaUsed 13 give 3;
    // otherwise it is reset to zero so a recycled holder drops its earlier overlap.
    if (healthyEatingNoCountDay.getWpaUsed() > healthyEatingNoCountDay.getWpa()) {
      float overlapAmount = healthyEatingNoCountDay.getWpaUsed() - healthyEatingNoCountDay.getWpa();
      binding.circleProgressView.setOverlapAmount(overlapAmount);
    } else {
      binding.circleProgressView.setOverlapAmount(0f);
    }

    // Each bind restarts from 0f, so a recycled row replays the full 2400 ms sweep instead of
    // continuing from its old value.
    binding.circleProgressView.setValueAnimated(0f, healthyEatingNoCountDay.getWpaUsed(), 2400L);
    binding.circleProgressView.setMaxValue(healthyEatingNoCountDay.getWpa());

    // Applies the pending binding changes now instead of on the next frame, so a recycled row
    // never shows the previous day's values.
    binding.executePendingBindings();
  }
}
