/*
 * Wraps a FrameLayout root holding one TextView with id ctaButton; ContentCardListBinding builds
 * it from its cta_button include so the button is reached as a typed field.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

public final class IncludeCtaButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ctaButton;

  private IncludeCtaButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView ctaButton) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCtaButtonBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a failed lookup goes straight to the
    // exception, naming ctaButton, which is distinct from the outer cta_button id.
    int id = R.id.ctaButton;
    TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
    if (ctaButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IncludeCtaButtonBinding((FrameLayout) rootView, ctaButton);
  }
}
