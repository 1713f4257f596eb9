/*
 * Binds a section whose root is a LinearLayout holding a section header, a RecyclerView and a cta
 * button. The two included layouts are not kept as raw views. bind wraps each in its own binding
 * by calling that class's bind, so callers reach the inner TextViews through nested fields such as
 * ctaButton.ctaButton.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

public final class ContentCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeCtaButtonBinding ctaButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final IncludeSectionHeaderBinding sectionHeader;

  private ContentCardListBinding(@NonNull LinearLayout rootView, @NonNull IncludeCtaButtonBinding ctaButton,
      @NonNull RecyclerView list, @NonNull IncludeSectionHeaderBinding sectionHeader) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.list = list;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cta_button;
      View ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      // The include is bound here, before list is looked up, so a missing inner view throws from
      // IncludeCtaButtonBinding.bind with the inner id. That happens ahead of any check on list or
      // section_header.
      IncludeCtaButtonBinding binding_ctaButton = IncludeCtaButtonBinding.bind(ctaButton);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.section_header;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // As with cta_button, the section_header view must itself be a FrameLayout holding a
      // sectionHeader TextView, or IncludeSectionHeaderBinding.bind fails.
      IncludeSectionHeaderBinding binding_sectionHeader = IncludeSectionHeaderBinding.bind(sectionHeader);

      return new ContentCardListBinding((LinearLayout) rootView, binding_ctaButton, list,
          binding_sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
