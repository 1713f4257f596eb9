/*
 * Holds the editable question field of a navigation list row, found once in the constructor.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.EditText;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

public class Holdr_ExpertconnectItemNavigationQuestion extends NavigationListItemViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_navigation_question;

  public EditText question;

  public Holdr_ExpertconnectItemNavigationQuestion(View view) {
    super(view);
    // Typed as EditText, so callers can read and change the typed text through this field.
    question = (EditText) view.findViewById(R.id.question);
  }
}
