/*
 * Binds the placeholder row made of a ShimmerFrameLayout root around a circle, two rectangles and
 * a divider. bind looks up those four views in order and builds the binding only when all are
 * found. Otherwise it throws with the name of the first missing id.
 */
package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.community.R;

public final class ReactionsCategorySkeletonListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ShimmerFrameLayout type, so callers get the shimmer container
   * without casting.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * All four child fields are typed as plain View, so any view class may carry these ids.
   */
  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final View leftCircle;

  @NonNull
  public final View listDivider;

  @NonNull
  public final View topRectangle;

  private ReactionsCategorySkeletonListItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomRectangle, @NonNull View leftCircle, @NonNull View listDivider,
      @NonNull View topRectangle) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.leftCircle = leftCircle;
    this.listDivider = listDivider;
    this.topRectangle = topRectangle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsCategorySkeletonListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bottom_rectangle;
      View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.left_circle;
      View leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      // Uses the same list_divider id as ReactionsCategoryListItemBinding, so both layouts resolve
      // the same R.id constant.
      id = R.id.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.top_rectangle;
      View topRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a
      // ShimmerFrameLayout then throws ClassCastException.
      return new ReactionsCategorySkeletonListItemBinding((ShimmerFrameLayout) rootView,
          bottomRectangle, leftCircle, listDivider, topRectangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
