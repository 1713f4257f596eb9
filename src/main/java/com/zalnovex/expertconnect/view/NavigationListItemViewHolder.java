/*
 * Shared holder type returned for every navigation row layout, whatever its kind.
 */
package com.zalnovex.expertconnect.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NavigationListItemViewHolder extends RecyclerView.ViewHolder {
    public NavigationListItemViewHolder(View itemView) {
        super(itemView);
    }
}
