/*
 * Binds a small action bar layout whose ConstraintLayout root holds one required Button,
 * nextButton. inflate creates it unattached, optionally adds it to parent and delegates to bind.
 * bind either returns a binding holding both views or throws.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class GalleryActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  private GalleryActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. The addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryActionBarBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nextButton;
      // A view with this id but a non-Button class fails the assignment cast with
      // ClassCastException; only a missing view takes the break.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new GalleryActionBarBinding((ConstraintLayout) rootView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
