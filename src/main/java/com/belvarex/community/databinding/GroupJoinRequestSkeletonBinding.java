/*
 * Binds a loading placeholder whose root is a ShimmerFrameLayout, keeping references to its
 * circle, four rectangles and two further plain views. inflate creates the placeholder layout and
 * passes it to bind. bind takes the shimmer from the root itself, then resolves the seven children
 * by id in order and throws naming the first one not found.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.community.R;

public final class GroupJoinRequestSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Points at the same object as rootView, since bind fills it from the root by cast rather than
   * by id.
   */
  @NonNull
  public final ShimmerFrameLayout groupViewShimmer;

  @NonNull
  public final View leftCircle;

  @NonNull
  public final View rectangle1;

  @NonNull
  public final View rectangle2;

  @NonNull
  public final View rectangle3;

  @NonNull
  public final View rectangle4;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private GroupJoinRequestSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout groupViewShimmer, @NonNull View leftCircle,
      @NonNull View rectangle1, @NonNull View rectangle2, @NonNull View rectangle3,
      @NonNull View rectangle4, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.groupViewShimmer = groupViewShimmer;
    this.leftCircle = leftCircle;
    this.rectangle1 = rectangle1;
    this.rectangle2 = rectangle2;
    this.rectangle3 = rectangle3;
    this.rectangle4 = rectangle4;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when attachToParent is true;
   * parent must be non-null in that case.
   */
  @NonNull
  public static GroupJoinRequestSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_join_request_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupJoinRequestSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but not the root, so the
      // shimmer root is obtained by cast; a root of another type fails here with
      // ClassCastException before any lookup runs.
      ShimmerFrameLayout groupViewShimmer = (ShimmerFrameLayout) rootView;
      id = R.id.left_circle;
      View leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = R.id.rectangle_1;
      View rectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle1 == null) {
        break missingId;
      }

      id = R.id.rectangle_2;
      View rectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle2 == null) {
        break missingId;
      }

      id = R.id.rectangle_3;
      View rectangle3 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle3 == null) {
        break missingId;
      }

      id = R.id.rectangle_4;
      View rectangle4 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle4 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new GroupJoinRequestSkeletonBinding((ShimmerFrameLayout) rootView, groupViewShimmer,
          leftCircle, rectangle1, rectangle2, rectangle3, rectangle4, view2, view3);
    }
    // With left_circle found but rectangle_1 missing, id still holds R.id.rectangle_1 at the
    // break, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
