/*
 * Supplies a RecyclerView with weight log rows from a list it shares with its caller. It uses
 * layout resource ids as view types, so WeightLogItemVH can inflate a row's layout straight from
 * its type. Each item's type string picks one of two layout sets, chosen by a plugin flag that
 * must be set before binding starts. Later updates either refill the list contents in place or
 * drop a single entry, each followed by the matching change notification.
 */
package com.belvarex.weight.weightlog.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.util.StringUtil;
import com.belvarex.weight.R;
import com.belvarex.weight.common.service.model.CmxWeightItem;
import com.belvarex.weight.weightlog.WeightClickedCallback;

import java.util.ArrayList;
import java.util.List;

public class WeightLogAdapter extends RecyclerView.Adapter<WeightLogItemVH> {
  private List<CmxWeightItem> items;
  private WeightClickedCallback weightClickedCallback;
  /**
   * Defaults to the old layout set until setWeightProfilePluginEnabled is called.
   */
  private boolean weightProfilePluginEnabled = false;

  public WeightLogAdapter(List<CmxWeightItem> weightItems, WeightClickedCallback callback) {
    this.items = weightItems;
    this.weightClickedCallback = callback;
  }

  @Override
  public WeightLogItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
    return WeightLogItemVH.create(LayoutInflater.from(parent.getContext()), parent, viewType);
  }

  @Override
  public void onBindViewHolder(WeightLogItemVH viewHolder, int position) {
    if (getItemViewType(position) != -1) {
      viewHolder.bindTo(getItem(position), weightClickedCallback);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    CmxWeightItem item = getItem(position);
    // An empty type, or one with no case below, falls through to the base adapter's default type,
    // which is 0.
    String type = item.type();
    if (!StringUtil.isEmpty(type)) {
      if (!weightProfilePluginEnabled) {
        // Return appropriate layouts for old weight manager.
        return getOldItemViewType(type, position);
      }
      // Return appropriate layouts for weight profile weight manager.
      switch (type) {
        case "regular_weight_type":
          return R.layout.weight_log_regular_item;
        case "no_weight_entered_type":
          return R.layout.weight_log_no_weight_entered_item;
        case "header_type":
          return R.layout.weight_log_header_item;
      }
    }
    return super.getItemViewType(position);
  }

  // Return appropriate layouts for old weight manager.
  private int getOldItemViewType(String type, int position) {
    switch (type) {
      case "regular_weight_type":
        return R.layout.old_weight_log_regular_item;
      case "header_type":
        return R.layout.old_weight_log_header_item;
      case "no_weight_entered_type":
        return R.layout.old_weight_log_no_weight_entered_item;
      // Only the old layout set has a row for this type; in the plugin layout set it gets the base
      // default.
      case "track_weight_type":
        return R.layout.weight_log_track_weight_item;
    }
    return super.getItemViewType(position);
  }

  void setWeightProfilePluginEnabled(boolean isWeightProfilePluginEnabled) {
    weightProfilePluginEnabled = isWeightProfilePluginEnabled;
  }

  private CmxWeightItem getItem(int position) {
    return items.get(position);
  }

  public ArrayList<CmxWeightItem> getItems() {
    // The cast holds only while the list handed to the constructor is an ArrayList, as
    // WeightLogView passes.
    return (ArrayList<CmxWeightItem>) items;
  }

  public void addItems(List<CmxWeightItem> weightItems) {
    // Clears and refills the same list object rather than swapping references, so the list the
    // caller passed to the constructor changes too.
    this.items.clear();
    this.items.addAll(weightItems);
    notifyDataSetChanged();
  }

  public void removeItem(CmxWeightItem deleteItem) {
    // The index is read before removal, since notifyItemRemoved needs the position the row held.
    final int index = items.indexOf(deleteItem);
    this.items.remove(deleteItem);
    notifyItemRemoved(index);
  }
}
