/*
 * Holds typed references to the views of one plate item whose root is a ConstraintLayout. The
 * static bind method looks up each required child by id and fails fast with the missing view's
 * resource name. Otherwise it hands every view to the private constructor, and getRoot then
 * returns the root that was passed in. Instances are only made through bind, so every field is set
 * once construction succeeds.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ItemNewZpfPlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the very same ConstraintLayout as rootView, since bind passes the one root view in
   * both positions.
   */
  @NonNull
  public final ConstraintLayout itemNewZpfPlateRoot;

  @NonNull
  public final ImageView plateImage;

  @NonNull
  public final TextView plateNewTag;

  @NonNull
  public final TextView plateTitleText;

  private ItemNewZpfPlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemNewZpfPlateRoot, @NonNull ImageView plateImage,
      @NonNull TextView plateNewTag, @NonNull TextView plateTitleText) {
    this.rootView = rootView;
    this.itemNewZpfPlateRoot = itemNewZpfPlateRoot;
    this.plateImage = plateImage;
    this.plateNewTag = plateNewTag;
    this.plateTitleText = plateTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewZpfPlateBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // any missing-id check can happen.
    ConstraintLayout itemNewZpfPlateRoot = (ConstraintLayout) rootView;

    int id;
    // A break jumps past the return with id still holding the lookup that failed. The checks run
    // in order, so if both plate_image and plate_title_text are absent, only plate_image is
    // reported.
    missingId: {
      id = R.id.plate_image;
      ImageView plateImage = ViewBindings.findChildViewById(rootView, id);
      if (plateImage == null) {
        break missingId;
      }

      id = R.id.plate_new_tag;
      TextView plateNewTag = ViewBindings.findChildViewById(rootView, id);
      if (plateNewTag == null) {
        break missingId;
      }

      id = R.id.plate_title_text;
      TextView plateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (plateTitleText == null) {
        break missingId;
      }

      return new ItemNewZpfPlateBinding((ConstraintLayout) rootView, itemNewZpfPlateRoot,
          plateImage, plateNewTag, plateTitleText);
    }
    // Turns the numeric id into its resource name so the exception message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
