/*
 * Exposes the views of a shimmer skeleton layout whose root is a NestedScrollView. The layout
 * holds two ShimmerFrameLayout containers, plain View shapes, and ConstraintLayout Guideline
 * helpers. inflate builds the hierarchy from R.layout.stream_skeleton_view and passes the root to
 * bind. bind finds all twenty-two children and throws a NullPointerException naming the first one
 * it cannot find. Callers reach the views through the public final fields, and the binding keeps
 * no other state.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.community.R;

public final class StreamSkeletonViewBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView. getRoot returns it so callers can attach or show
   * the whole skeleton as one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. Exposing it lets code read or move
   * it, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline bottomLeftGuideline;

  /**
   * Typed as plain View, since bind asks for no widget-specific type for the shape blocks.
   */
  @NonNull
  public final View bottomRectangle1;

  /**
   * The field name drops the underscores of the id bottom_rectangle_1_3_guideline, so the 1 and
   * the 3 run together as 13.
   */
  @NonNull
  public final Guideline bottomRectangle13Guideline;

  @NonNull
  public final View bottomRectangle2;

  @NonNull
  public final Guideline bottomRectangle2Guideline;

  @NonNull
  public final View bottomRectangle3;

  @NonNull
  public final View leftBottomOval1;

  @NonNull
  public final Guideline leftBottomOval1Guideline;

  @NonNull
  public final View leftBottomOval2;

  @NonNull
  public final Guideline leftBottomOval2Guideline;

  @NonNull
  public final View leftTopCircle;

  @NonNull
  public final Guideline leftTopCircleGuideline;

  @NonNull
  public final View midRectangle;

  @NonNull
  public final View rightTopOval;

  @NonNull
  public final Guideline rightTopOvalGuideline;

  /**
   * ShimmerFrameLayout comes from the Facebook shimmer library. The top and bottom containers are
   * separate objects, so starting or stopping the animation on one leaves the other as it was.
   */
  @NonNull
  public final ShimmerFrameLayout streamShimmerBottom;

  @NonNull
  public final ShimmerFrameLayout streamShimmerTop;

  @NonNull
  public final Guideline topLeftGuideline;

  @NonNull
  public final View topRectangle1;

  @NonNull
  public final Guideline topRectangle1Guideline;

  @NonNull
  public final View topRectangle2;

  @NonNull
  public final Guideline topRectangle2Guideline;

  /**
   * Private, so bind is the only path that creates a binding. It stores its arguments without
   * checks of its own because bind has already rejected every null.
   */
  private StreamSkeletonViewBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline bottomLeftGuideline, @NonNull View bottomRectangle1,
      @NonNull Guideline bottomRectangle13Guideline, @NonNull View bottomRectangle2,
      @NonNull Guideline bottomRectangle2Guideline, @NonNull View bottomRectangle3,
      @NonNull View leftBottomOval1, @NonNull Guideline leftBottomOval1Guideline,
      @NonNull View leftBottomOval2, @NonNull Guideline leftBottomOval2Guideline,
      @NonNull View leftTopCircle, @NonNull Guideline leftTopCircleGuideline,
      @NonNull View midRectangle, @NonNull View rightTopOval,
      @NonNull Guideline rightTopOvalGuideline, @NonNull ShimmerFrameLayout streamShimmerBottom,
      @NonNull ShimmerFrameLayout streamShimmerTop, @NonNull Guideline topLeftGuideline,
      @NonNull View topRectangle1, @NonNull Guideline topRectangle1Guideline,
      @NonNull View topRectangle2, @NonNull Guideline topRectangle2Guideline) {
    this.rootView = rootView;
    this.bottomLeftGuideline = bottomLeftGuideline;
    this.bottomRectangle1 = bottomRectangle1;
    this.bottomRectangle13Guideline = bottomRectangle13Guideline;
    this.bottomRectangle2 = bottomRectangle2;
    this.bottomRectangle2Guideline = bottomRectangle2Guideline;
    this.bottomRectangle3 = bottomRectangle3;
    this.leftBottomOval1 = leftBottomOval1;
    this.leftBottomOval1Guideline = leftBottomOval1Guideline;
    this.leftBottomOval2 = leftBottomOval2;
    this.leftBottomOval2Guideline = leftBottomOval2Guideline;
    this.leftTopCircle = leftTopCircle;
    this.leftTopCircleGuideline = leftTopCircleGuideline;
    this.midRectangle = midRectangle;
    this.rightTopOval = rightTopOval;
    this.rightTopOvalGuideline = rightTopOvalGuideline;
    this.streamShimmerBottom = streamShimmerBottom;
    this.streamShimmerTop = streamShimmerTop;
    this.topLeftGuideline = topLeftGuideline;
    this.topRectangle1 = topRectangle1;
    this.topRectangle1Guideline = topRectangle1Guideline;
    this.topRectangle2 = topRectangle2;
    this.topRectangle2Guideline = topRectangle2Guideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false still lets the inflater build layout params for the root
   * from parent. addView then attaches the root only on request, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static StreamSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamSkeletonViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, which is alphabetical by field name. Each failed lookup breaks
    // out at once, leaving id set to that view's id, and the later lookups are never attempted.
    // For example, if right_top_oval is absent, fourteen ids are tried and the message names
    // right_top_oval.
    missingId: {
      id = R.id.bottom_left_guideline;
      Guideline bottomLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_rectangle1;
      View bottomRectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle1 == null) {
        break missingId;
      }

      id = R.id.bottom_rectangle_1_3_guideline;
      Guideline bottomRectangle13Guideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle13Guideline == null) {
        break missingId;
      }

      id = R.id.bottom_rectangle2;
      View bottomRectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle2 == null) {
        break missingId;
      }

      id = R.id.bottom_rectangle_2_guideline;
      Guideline bottomRectangle2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle2Guideline == null) {
        break missingId;
      }

      id = R.id.bottom_rectangle3;
      View bottomRectangle3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle3 == null) {
        break missingId;
      }

      id = R.id.left_bottom_oval1;
      View leftBottomOval1 = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomOval1 == null) {
        break missingId;
      }

      id = R.id.left_bottom_oval1_guideline;
      Guideline leftBottomOval1Guideline = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomOval1Guideline == null) {
        break missingId;
      }

      id = R.id.left_bottom_oval2;
      View leftBottomOval2 = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomOval2 == null) {
        break missingId;
      }

      id = R.id.left_bottom_oval2_guideline;
      Guideline leftBottomOval2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomOval2Guideline == null) {
        break missingId;
      }

      id = R.id.left_top_circle;
      View leftTopCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftTopCircle == null) {
        break missingId;
      }

      id = R.id.left_top_circle_guideline;
      Guideline leftTopCircleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftTopCircleGuideline == null) {
        break missingId;
      }

      id = R.id.mid_rectangle;
      View midRectangle = ViewBindings.findChildViewById(rootView, id);
      if (midRectangle == null) {
        break missingId;
      }

      id = R.id.right_top_oval;
      View rightTopOval = ViewBindings.findChildViewById(rootView, id);
      if (rightTopOval == null) {
        break missingId;
      }

      id = R.id.right_top_oval_guideline;
      Guideline rightTopOvalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightTopOvalGuideline == null) {
        break missingId;
      }

      // The search covers descendants of rootView, not only its direct children. A view nested
      // inside another container is therefore found the same way.
      id = R.id.stream_shimmer_bottom;
      ShimmerFrameLayout streamShimmerBottom = ViewBindings.findChildViewById(rootView, id);
      if (streamShimmerBottom == null) {
        break missingId;
      }

      id = R.id.stream_shimmer_top;
      ShimmerFrameLayout streamShimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (streamShimmerTop == null) {
        break missingId;
      }

      id = R.id.top_left_guideline;
      Guideline topLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topLeftGuideline == null) {
        break missingId;
      }

      id = R.id.top_rectangle1;
      View topRectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle1 == null) {
        break missingId;
      }

      id = R.id.top_rectangle1_guideline;
      Guideline topRectangle1Guideline = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle1Guideline == null) {
        break missingId;
      }

      id = R.id.top_rectangle2;
      View topRectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle2 == null) {
        break missingId;
      }

      id = R.id.top_rectangle2_guideline;
      Guideline topRectangle2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle2Guideline == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new StreamSkeletonViewBinding((NestedScrollView) rootView, bottomLeftGuideline,
          bottomRectangle1, bottomRectangle13Guideline, bottomRectangle2, bottomRectangle2Guideline,
          bottomRectangle3, leftBottomOval1, leftBottomOval1Guideline, leftBottomOval2,
          leftBottomOval2Guideline, leftTopCircle, leftTopCircleGuideline, midRectangle,
          rightTopOval, rightTopOvalGuideline, streamShimmerBottom, streamShimmerTop,
          topLeftGuideline, topRectangle1, topRectangle1Guideline, topRectangle2,
          topRectangle2Guideline);
    }
    // Reached only by a break. id still holds the failed lookup's id, and getResourceName renders
    // it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
