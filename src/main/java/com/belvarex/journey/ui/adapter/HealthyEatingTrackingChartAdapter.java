/*
 * Shows one page's list of day records in a RecyclerView, with one HealthyEatingTrackingDayVH per
 * entry, each bound only to its day. The list is kept by reference as given and has no setter, so
 * showing a different list needs a new adapter.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.core.model.HealthyEatingTrackingDay;

import java.util.List;

class HealthyEatingTrackingChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Must not be null, because getItemCount calls size on it with no check.
   */
  private List<HealthyEatingTrackingDay> healthyEatingTrackingDays;

  HealthyEatingTrackingChartAdapter(List<HealthyEatingTrackingDay> healthyEatingTrackingDays) {
    this.healthyEatingTrackingDays = healthyEatingTrackingDays;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return HealthyEatingTrackingDayVH.create(inflater, parent);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HealthyEatingTrackingDayVH holderClass = (HealthyEatingTrackingDayVH) holder;
    holderClass.bindTo(getItem(position));
  }

  private HealthyEatingTrackingDay getItem(int position) {
    return healthyEatingTrackingDays.get(position);
  }

  @Override public int getItemCount() {
    return healthyEatingTrackingDays.size();
  }
}
