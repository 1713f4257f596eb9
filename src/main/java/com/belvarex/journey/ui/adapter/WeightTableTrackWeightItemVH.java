/*
 * Holds the single text view of the weight-table row that prompts for tracking weight, found by id
 * once at construction.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvarex.journey.R;

class WeightTableTrackWeightItemVH extends RecyclerView.ViewHolder {
    TextView trackWeightTextView;

    WeightTableTrackWeightItemVH(View itemView) {
        super(itemView);
        trackWeightTextView = (TextView) itemView.findViewById(R.id.trackWeightTextView);
    }
}
