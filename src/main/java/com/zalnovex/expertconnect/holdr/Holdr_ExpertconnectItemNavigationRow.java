/*
 * Caches a navigation row's icon and text views, looked up by id in the constructor, so a
 * navigation list adapter can bind the row built from LAYOUT.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

/**
 * Navigation list row with an optional icon before its text.
 */
public class Holdr_ExpertconnectItemNavigationRow extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_navigation_row;

  public ImageView icon;
  public TextView text;

  public Holdr_ExpertconnectItemNavigationRow(View view) {
    super(view);
    icon = (ImageView) view.findViewById(R.id.icon);
    text = (TextView) view.findViewById(R.id.text);
  }
}
