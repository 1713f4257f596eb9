/*
 * Wraps a feed state layout with six views under a LinearLayout root: two RelativeLayouts, two
 * ImageViews and two TextViews, named in empty and error pairs. inflate hands off to bind, which
 * resolves the six views in a fixed order and returns a complete binding or throws naming the
 * first absent id.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class GroupsFeedEmptyErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivError;

  /**
   * The RelativeLayouts are exposed alongside the image and text views, so a caller can show or
   * hide each as a single view.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  private GroupsFeedEmptyErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivError, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlError, @NonNull TextView tvEmpty, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.rlEmpty = rlEmpty;
    this.rlError = rlError;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsFeedEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not parent; a non-null parent only provides layout params, and
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.groups_feed_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsFeedEmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    // Images are checked before layouts and layouts before texts; e.g. a layout missing both
    // rlEmpty and tvEmpty reports rlEmpty.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rlError;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast to LinearLayout must match getRoot's type and is not checked before this point;
      // another root type throws ClassCastException.
      return new GroupsFeedEmptyErrorBinding((LinearLayout) rootView, ivEmpty, ivError, rlEmpty,
          rlError, tvEmpty, tvError);
    }
    // Reached only through a break; the resource name tells which id the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
