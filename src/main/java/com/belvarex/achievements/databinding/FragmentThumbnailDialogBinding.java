/*
 * Wraps the thumbnail dialog layout and keeps typed references to its root ConstraintLayout, its
 * close button and its thumbnail image. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each required child by ID and either builds the binding or throws,
 * naming the first view it could not find.
 */
package com.belvarex.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.achievements.R;

/**
 * View binding for the layout of the thumbnail dialog fragment.
 */
public final class FragmentThumbnailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView thumbnail;

  private FragmentThumbnailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThumbnailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent and the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThumbnailDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and is added by hand only when attachToParent is
    // true. In that case parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_thumbnail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThumbnailDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the first missing view. For example, if
    // closeButton is found but thumbnail is not, id is R.id.thumbnail and the exception names that
    // resource.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentThumbnailDialogBinding((ConstraintLayout) rootView, closeButton,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
