/*
 * Caches the header text and the bottom shadow view of a list header layout, each looked up once
 * from the row view.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

public class Holdr_ExpertconnectItemFaqHeader extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_faq_header;

  public TextView header;
  public View compatShadowBottom;

  public Holdr_ExpertconnectItemFaqHeader(View view) {
    super(view);
    header = (TextView) view.findViewById(R.id.header);
    // Stored as a plain View, so no cast is made.
    compatShadowBottom = view.findViewById(R.id.compat_shadow_bottom);
  }
}
