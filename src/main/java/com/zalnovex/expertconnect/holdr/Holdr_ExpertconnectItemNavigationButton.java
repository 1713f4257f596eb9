/*
 * Exposes the one button of a navigation list row, looked up once when the holder is built.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

public class Holdr_ExpertconnectItemNavigationButton extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_navigation_button;

  public MaterialButton button;

  public Holdr_ExpertconnectItemNavigationButton(View view) {
    super(view);
    // The cast succeeds only if the layout declares this project's MaterialButton or a subclass.
    button = (MaterialButton) view.findViewById(R.id.button);
  }
}
