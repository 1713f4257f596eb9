/*
 * Holds the binding for one message card row. It passes both the card and the click callback into
 * the layout's binding variables and sets no listeners itself.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.callbacks.TimelineCardClickedCallback;
import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.databinding.TimelineCardItemBinding;

class TimelineCardItemVH extends RecyclerView.ViewHolder {

  private TimelineCardItemBinding binding;

  private TimelineCardItemVH(TimelineCardItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  static TimelineCardItemVH create(LayoutInflater inflater, ViewGroup parent) {
    TimelineCardItemBinding binding = TimelineCardItemBinding.inflate(inflater, parent, false);
    return new TimelineCardItemVH(binding);
  }

  void bindTo(TimelineCard timelineCard, TimelineCardClickedCallback timelineCardClickedCallback) {
    binding.setTimelineCard(timelineCard);
    binding.setTimelineCardClickedCallback(timelineCardClickedCallback);
    // Applies both variables now, so a recycled row shows the new card and callback before layout.
    binding.executePendingBindings();
  }
}
