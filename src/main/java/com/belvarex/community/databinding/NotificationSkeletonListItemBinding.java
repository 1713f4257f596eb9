/*
 * Binds a placeholder row whose root is a ShimmerFrameLayout holding three rectangle views, a
 * circle view and three guidelines. bind looks up these seven children by id and throws with the
 * name of the first one that is absent. notificationShimmerLayout is not looked up; it is the root
 * cast to ShimmerFrameLayout, so it and getRoot return the same object.
 */
package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.community.R;

public final class NotificationSkeletonListItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final Guideline bottomRectangleGuideline;

  @NonNull
  public final View leftCircle;

  @NonNull
  public final Guideline leftCircleGuideline;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ShimmerFrameLayout notificationShimmerLayout;

  @NonNull
  public final View rightRectangle;

  @NonNull
  public final View topRectangle;

  @NonNull
  public final Guideline topRectangleGuideline;

  private NotificationSkeletonListItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomRectangle, @NonNull Guideline bottomRectangleGuideline,
      @NonNull View leftCircle, @NonNull Guideline leftCircleGuideline,
      @NonNull ShimmerFrameLayout notificationShimmerLayout, @NonNull View rightRectangle,
      @NonNull View topRectangle, @NonNull Guideline topRectangleGuideline) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.bottomRectangleGuideline = bottomRectangleGuideline;
    this.leftCircle = leftCircle;
    this.leftCircleGuideline = leftCircleGuideline;
    this.notificationShimmerLayout = notificationShimmerLayout;
    this.rightRectangle = rightRectangle;
    this.topRectangle = topRectangle;
    this.topRectangleGuideline = topRectangleGuideline;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSkeletonListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order. For example, if left_circle and top_rectangle are both absent,
    // the break happens at left_circle and only that name is reported.
    missingId: {
      id = R.id.bottom_rectangle;
      View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.bottom_rectangle_guideline;
      Guideline bottomRectangleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangleGuideline == null) {
        break missingId;
      }

      id = R.id.left_circle;
      View leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = R.id.left_circle_guideline;
      Guideline leftCircleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftCircleGuideline == null) {
        break missingId;
      }

      // This cast runs partway through the sequence, before right_rectangle is checked. A root
      // that is not a ShimmerFrameLayout therefore throws ClassCastException even when a later
      // child is also missing. The cast does not change id, which still holds
      // R.id.left_circle_guideline.
      ShimmerFrameLayout notificationShimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.right_rectangle;
      View rightRectangle = ViewBindings.findChildViewById(rootView, id);
      if (rightRectangle == null) {
        break missingId;
      }

      id = R.id.top_rectangle;
      View topRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle == null) {
        break missingId;
      }

      id = R.id.top_rectangle_guideline;
      Guideline topRectangleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topRectangleGuideline == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument; both casts target the same object.
      return new NotificationSkeletonListItemBinding((ShimmerFrameLayout) rootView, bottomRectangle,
          bottomRectangleGuideline, leftCircle, leftCircleGuideline, notificationShimmerLayout,
          rightRectangle, topRectangle, topRectangleGuideline);
    }
    // Reached only through a break, so id names the lookup that failed and the message gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
