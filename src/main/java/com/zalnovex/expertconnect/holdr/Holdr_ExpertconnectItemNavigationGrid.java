/*
 * Caches a navigation grid cell's icon and title views, looked up by id in the constructor, so a
 * navigation list adapter can bind the cell built from LAYOUT.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

/**
 * Navigation grid cell: a round icon above its title.
 */
public class Holdr_ExpertconnectItemNavigationGrid extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_navigation_grid;

  public ImageView icon;
  public TextView title;

  public Holdr_ExpertconnectItemNavigationGrid(View view) {
    super(view);
    icon = (ImageView) view.findViewById(R.id.icon);
    title = (TextView) view.findViewById(R.id.title);
  }
}
