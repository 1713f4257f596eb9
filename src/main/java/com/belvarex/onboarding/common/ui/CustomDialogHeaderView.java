/*
 * Dialog header view that inflates view_custom_dialog_header into itself and keeps its title and
 * description text views. setCustomHeader passes each string through StringUtil.isEmpty. A
 * non-empty value is shown. An empty title is cleared, and an empty description is cleared and its
 * view set to GONE. initView runs in the constructor, so both fields are set before any setter
 * uses them.
 */
package com.belvarex.onboarding.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvarex.foundation.util.StringUtil;
import com.belvarex.onboarding.R;

public class CustomDialogHeaderView extends FrameLayout {

  private TextView headerTitle;
  private TextView headerDescription;

  public CustomDialogHeaderView(final Context context) {
    super(context);
    initView();
  }

  private void initView() {
    // View.inflate with this as root attaches the layout to this FrameLayout, so the lookups below
    // search the newly added children.
    final View headerContainer = inflate(getContext(), R.layout.view_custom_dialog_header, this);

    headerTitle = headerContainer.findViewById(R.id.title_header);
    headerDescription = headerContainer.findViewById(R.id.description_header);
  }

  public void setCustomHeader(final String title, final String description) {
    setTitle(title);
    setDescription(description);
  }

  public void setTitle(final String title) {
    if (!StringUtil.isEmpty(title)) {
      headerTitle.setText(title);
    } else {
      headerTitle.setText("");
    }
  }

  public void setDescription(final String description) {
    if (!StringUtil.isEmpty(description)) {
      headerDescription.setText(description);
    } else {
      headerDescription.setText("");
      headerDescription.setVisibility(GONE);
    }
  }
}
