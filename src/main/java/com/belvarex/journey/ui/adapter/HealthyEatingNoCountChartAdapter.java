/*
 * Feeds a list of day records to a RecyclerView and creates one HealthyEatingNoCountVH per row.
 * Each row is bound with its own day plus one weigh-in day-of-week value that every row shares.
 * setData swaps in a new list and weigh-in value together and redraws all rows; until it is called
 * the list is empty and no rows show.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.core.model.HealthyEatingNoCountDay;

import java.util.ArrayList;
import java.util.List;

public class HealthyEatingNoCountChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<HealthyEatingNoCountDay> healthyEatingNoCountDays = new ArrayList<>();
  private int weighInDayOfWeek;

  public HealthyEatingNoCountChartAdapter(int weighinDayOfWeek) {
    this.weighInDayOfWeek = weighinDayOfWeek;
  }

  /**
   * The list is held by reference, not copied, so later changes to the caller's list appear on the
   * next bind even without a notify.
   */
  public void setData(List<HealthyEatingNoCountDay> healthyEatingNoCountDays, int weighinDayOfWeek) {
    this.healthyEatingNoCountDays = healthyEatingNoCountDays;
    this.weighInDayOfWeek = weighinDayOfWeek;
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return HealthyEatingNoCountVH.create(inflater, parent);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    HealthyEatingNoCountVH healthyEatingNoCountVH = (HealthyEatingNoCountVH) holder;
    healthyEatingNoCountVH.bindTo(getItem(position), weighInDayOfWeek);
  }

  @Override public int getItemCount() {
    return healthyEatingNoCountDays.size();
  }

  private HealthyEatingNoCountDay getItem(int position) {
    return healthyEatingNoCountDays.get(position);
  }
}
