/*
 * Wraps the weight table header row, which binds no item data.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class WeightTableHeaderItemVH extends RecyclerView.ViewHolder {

  WeightTableHeaderItemVH(View itemView) {
    super(itemView);
  }
}
