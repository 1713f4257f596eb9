/*
 * Holds typed references to a recipe-results skeleton: a ShimmerFrameLayout root and three plain
 * views found by id. bind looks them up in field order and throws naming the first one absent.
 * Otherwise it passes all of them to the private constructor; getRoot returns the root given to
 * bind.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.food.R;

public final class ItemRecipeResultsSkeletonBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ShimmerFrameLayout, so callers reach its shimmer methods without
   * casting.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final View imageRectangle;

  @NonNull
  public final View topRectangle;

  private ItemRecipeResultsSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomRectangle, @NonNull View imageRectangle, @NonNull View topRectangle) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.imageRectangle = imageRectangle;
    this.topRectangle = topRectangle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeResultsSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_rectangle;
      View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.image_rectangle;
      View imageRectangle = ViewBindings.findChildViewById(rootView, id);
      if (imageRectangle == null) {
        break missingId;
      }

      id = R.id.top_rectangle;
      View topRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout; any other root type throws ClassCastException here.
      return new ItemRecipeResultsSkeletonBinding((ShimmerFrameLayout) rootView, bottomRectangle,
          imageRectangle, topRectangle);
    }
    // Names the missing view in the message via its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
