/*
 * View holder for a full result row, caching its container, title, description text and points
 * coin. The fields are package-private so ResultsAdapter can fill them and set the click listener.
 */
package com.belvarex.food.browse.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.PointsCoin;

public class ResultsViewHolder extends RecyclerView.ViewHolder {
    View container;
    TextView title;
    TextView portionsText;
    PointsCoin pointsCoin;

    public ResultsViewHolder(View itemView) {
        super(itemView);

        // The container is the clickable area the adapter attaches its listener to.
        this.container = itemView.findViewById(R.id.sharedListItem);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.portionsText = (TextView) itemView.findViewById(R.id.description);
        this.pointsCoin = (PointsCoin) itemView.findViewById(R.id.coin);
    }
}
