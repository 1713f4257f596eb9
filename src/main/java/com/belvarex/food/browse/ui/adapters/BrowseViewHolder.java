/*
 * Holds the views of one browse row, looked up once per holder so that binding needs no
 * findViewById.
 */
package com.belvarex.food.browse.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.R;

/**
 * Caches the row views of item_browse for browse categories.
 */
public class BrowseViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private, so adapters in the same package use them directly; title
     * and itemIcon are null if the layout lacks those ids.
     */
    View container;
    TextView title;
    ImageView itemIcon;

    public BrowseViewHolder(View itemView) {
        super(itemView);

        this.container = itemView;
        this.title = itemView.findViewById(R.id.title);
        this.itemIcon = itemView.findViewById(R.id.item_icon);
    }
}
