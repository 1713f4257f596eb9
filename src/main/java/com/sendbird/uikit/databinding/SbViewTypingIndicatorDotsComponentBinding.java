/*
 * Binds the three dot image views of the typing-indicator dots layout to typed fields, either by
 * inflating the layout or by wrapping a tree already inflated. inflate delegates to bind, so both
 * paths share one lookup, and bind fails fast with the name of the first missing ID, so a built
 * binding never holds a null view.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewTypingIndicatorDotsComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCenterTypingDot;

  @NonNull
  public final AppCompatImageView ivLeftTypingDot;

  @NonNull
  public final AppCompatImageView ivRightTypingDot;

  private SbViewTypingIndicatorDotsComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCenterTypingDot, @NonNull AppCompatImageView ivLeftTypingDot,
      @NonNull AppCompatImageView ivRightTypingDot) {
    this.rootView = rootView;
    this.ivCenterTypingDot = ivCenterTypingDot;
    this.ivLeftTypingDot = ivLeftTypingDot;
    this.ivRightTypingDot = ivRightTypingDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewTypingIndicatorDotsComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, which
    // bind needs; when attachToParent is true the parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.sb_view_typing_indicator_dots_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewTypingIndicatorDotsComponentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after any break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivCenterTypingDot;
      AppCompatImageView ivCenterTypingDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTypingDot == null) {
        break missingId;
      }

      id = R.id.ivLeftTypingDot;
      AppCompatImageView ivLeftTypingDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTypingDot == null) {
        break missingId;
      }

      id = R.id.ivRightTypingDot;
      AppCompatImageView ivRightTypingDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightTypingDot == null) {
        break missingId;
      }

      return new SbViewTypingIndicatorDotsComponentBinding((ConstraintLayout) rootView,
          ivCenterTypingDot, ivLeftTypingDot, ivRightTypingDot);
    }
    // Example: if ivLeftTypingDot is absent, the break leaves id at R.id.ivLeftTypingDot and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
