/*
 * Keeps the top shadow view of a list footer layout in a public field set at construction.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

public class Holdr_ExpertconnectItemFaqFooter extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_faq_footer;

  public View compatShadowTop;

  public Holdr_ExpertconnectItemFaqFooter(View view) {
    super(view);
    // Kept as a plain View, so no cast is needed and any view type under this id is accepted.
    compatShadowTop = view.findViewById(R.id.compat_shadow_top);
  }
}
