/*
 * Wraps a FrameLayout root holding one TextView with id sectionHeader; ContentCardListBinding
 * creates it from its section_header include.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

public final class IncludeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sectionHeader;

  private IncludeSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSectionHeaderBinding bind(@NonNull View rootView) {
    // The single lookup throws at once when the view is absent, so the message names
    // sectionHeader. A found view that is not a TextView throws ClassCastException at this
    // assignment instead.
    int id = R.id.sectionHeader;
    TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
    if (sectionHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root itself to be a FrameLayout.
    return new IncludeSectionHeaderBinding((FrameLayout) rootView, sectionHeader);
  }
}
