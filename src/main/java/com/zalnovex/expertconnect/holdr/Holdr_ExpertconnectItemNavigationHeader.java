/*
 * Caches the header text and the top and bottom shadow views of a navigation header row as public
 * fields.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

public class Holdr_ExpertconnectItemNavigationHeader extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_navigation_header;

  public TextView header;
  public View compatShadowTop;
  public View compatShadowBottom;

  public Holdr_ExpertconnectItemNavigationHeader(View view) {
    super(view);
    header = (TextView) view.findViewById(R.id.header);
    // Both shadows stay plain Views, and either is null if the layout lacks its id.
    compatShadowTop = view.findViewById(R.id.compat_shadow_top);
    compatShadowBottom = view.findViewById(R.id.compat_shadow_bottom);
  }
}
