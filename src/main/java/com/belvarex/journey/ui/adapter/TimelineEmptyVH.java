/*
 * Holds the binding for a placeholder row that serves both the empty and error card types. Only
 * the card is passed in, with no click callback, and create is the only way to build one.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.databinding.TimelineEmptyItemBinding;

class TimelineEmptyVH extends RecyclerView.ViewHolder {

  private TimelineEmptyItemBinding binding;

  private TimelineEmptyVH(TimelineEmptyItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  static TimelineEmptyVH create(LayoutInflater inflater, ViewGroup parent) {
    TimelineEmptyItemBinding binding = TimelineEmptyItemBinding.inflate(inflater, parent, false);
    return new TimelineEmptyVH(binding);
  }

  void bindTo(TimelineCard timelineCard) {
    binding.setTimelineCard(timelineCard);
    binding.executePendingBindings();
  }
}
