/*
 * Holds the views of one regular weight-table row, each found by id once when the holder is built
 * so the adapter can fill them on each bind.
 */
package com.belvarex.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvarex.journey.R;

class WeightTableRegularItemVH extends RecyclerView.ViewHolder {
    View container;
    TextView dateTextView;
    TextView weightTextView;
    TextView changeTextView;
    TextView sinceStartTextView;

    WeightTableRegularItemVH(View itemView) {
        super(itemView);
        // Kept as a plain View, unlike the text fields, so no cast is needed.
        container = itemView.findViewById(R.id.container);
        dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
        weightTextView = (TextView) itemView.findViewById(R.id.weightTextView);
        changeTextView = (TextView) itemView.findViewById(R.id.changeTextView);
        sinceStartTextView = (TextView) itemView.findViewById(R.id.sinceStartTextView);
    }
}
