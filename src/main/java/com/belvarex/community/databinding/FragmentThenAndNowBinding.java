/*
 * Binds the then-and-now posting layout: a ConstraintLayout root with spacers, a Compose host, two
 * image buttons, two nested ConstraintLayouts and a pair of ThenAndNowCropView instances,
 * thenCropView and nowCropView. inflate builds the tree unattached, adds it to parent on request
 * and calls bind. bind resolves all nine children by id before building the binding, so a
 * partially bound instance is never created; a missing child ends in an exception instead.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.connect.posting.gallery.selectthenandnow.ui.ThenAndNowCropView;

public final class FragmentThenAndNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ComposeView galleryView;

  @NonNull
  public final ImageView mediaPostBtn;

  @NonNull
  public final ThenAndNowCropView nowCropView;

  @NonNull
  public final ConstraintLayout postTypeLayout;

  @NonNull
  public final ImageView thenAndNowPostBtn;

  @NonNull
  public final ConstraintLayout thenAndNowPreviewLayout;

  @NonNull
  public final ThenAndNowCropView thenCropView;

  @NonNull
  public final Space topSpace;

  private FragmentThenAndNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ComposeView galleryView,
      @NonNull ImageView mediaPostBtn, @NonNull ThenAndNowCropView nowCropView,
      @NonNull ConstraintLayout postTypeLayout, @NonNull ImageView thenAndNowPostBtn,
      @NonNull ConstraintLayout thenAndNowPreviewLayout, @NonNull ThenAndNowCropView thenCropView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.galleryView = galleryView;
    this.mediaPostBtn = mediaPostBtn;
    this.nowCropView = nowCropView;
    this.postTypeLayout = postTypeLayout;
    this.thenAndNowPostBtn = thenAndNowPostBtn;
    this.thenAndNowPreviewLayout = thenAndNowPreviewLayout;
    this.thenCropView = thenCropView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThenAndNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent contribute layout params without adding the
    // view. The explicit addView below does the attaching, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_then_and_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThenAndNowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step records its id before the lookup, so on a break id names the missing child. With
    // the order used here, a layout lacking both nowCropView and thenCropView reports nowCropView.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.galleryView;
      ComposeView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.mediaPostBtn;
      ImageView mediaPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaPostBtn == null) {
        break missingId;
      }

      id = R.id.nowCropView;
      // The two crop views share a class and differ only by id. If their ids were exchanged in the
      // layout, binding would still succeed, with the two fields holding each other's views.
      ThenAndNowCropView nowCropView = ViewBindings.findChildViewById(rootView, id);
      if (nowCropView == null) {
        break missingId;
      }

      id = R.id.postTypeLayout;
      ConstraintLayout postTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postTypeLayout == null) {
        break missingId;
      }

      id = R.id.thenAndNowPostBtn;
      ImageView thenAndNowPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (thenAndNowPostBtn == null) {
        break missingId;
      }

      id = R.id.thenAndNowPreviewLayout;
      ConstraintLayout thenAndNowPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (thenAndNowPreviewLayout == null) {
        break missingId;
      }

      id = R.id.thenCropView;
      ThenAndNowCropView thenCropView = ViewBindings.findChildViewById(rootView, id);
      if (thenCropView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentThenAndNowBinding((ConstraintLayout) rootView, bottomSpace, galleryView,
          mediaPostBtn, nowCropView, postTypeLayout, thenAndNowPostBtn, thenAndNowPreviewLayout,
          thenCropView, topSpace);
    }
    // getResourceName turns the integer id into its package-qualified resource name, so the
    // message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
