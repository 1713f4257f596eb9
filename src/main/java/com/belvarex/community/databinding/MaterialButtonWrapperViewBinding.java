/*
 * Binds a FrameLayout that wraps two MaterialButton children and exposes both as fields. inflate
 * creates the layout and passes it to bind. bind needs both buttons and checks filledButton first,
 * so that ID is the one reported when both are absent.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belvarex.community.R;

public final class MaterialButtonWrapperViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton filledButton;

  @NonNull
  public final MaterialButton outlinedButton;

  private MaterialButtonWrapperViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton filledButton, @NonNull MaterialButton outlinedButton) {
    this.rootView = rootView;
    this.filledButton = filledButton;
    this.outlinedButton = outlinedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialButtonWrapperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching happens below only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.material_button_wrapper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialButtonWrapperViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filledButton;
      MaterialButton filledButton = ViewBindings.findChildViewById(rootView, id);
      if (filledButton == null) {
        break missingId;
      }

      id = R.id.outlinedButton;
      MaterialButton outlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (outlinedButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both buttons
      // were found.
      return new MaterialButtonWrapperViewBinding((FrameLayout) rootView, filledButton,
          outlinedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
