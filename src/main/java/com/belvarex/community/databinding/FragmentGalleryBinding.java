/*
 * Binds the gallery screen layout: a ConstraintLayout root holding spacers, a Compose host, a
 * MediaCropView, two image buttons and a nested ConstraintLayout. inflate creates the tree without
 * attaching, optionally adds it to parent, then calls bind. bind resolves each child by id and
 * either returns a fully populated binding or throws. Every field is final and set once in the
 * private constructor, so callers reach the views only through an instance from inflate or bind.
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
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.MediaCropView;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ComposeView galleryView;

  @NonNull
  public final MediaCropView mediaCropView;

  @NonNull
  public final ImageView mediaPostBtn;

  @NonNull
  public final ConstraintLayout postTypeLayout;

  @NonNull
  public final ImageView thenAndNowPostBtn;

  @NonNull
  public final Space topSpace;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull ComposeView galleryView, @NonNull MediaCropView mediaCropView,
      @NonNull ImageView mediaPostBtn, @NonNull ConstraintLayout postTypeLayout,
      @NonNull ImageView thenAndNowPostBtn, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.galleryView = galleryView;
    this.mediaCropView = mediaCropView;
    this.mediaPostBtn = mediaPostBtn;
    this.postTypeLayout = postTypeLayout;
    this.thenAndNowPostBtn = thenAndNowPostBtn;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the child that
    // was not found. The lookup order decides which child is named: for example, a layout lacking
    // both galleryView and topSpace reports galleryView.
    missingId: {
      id = R.id.bottomSpace;
      // The result is cast to the local's type at assignment. A view with this id but another
      // class therefore throws ClassCastException instead of taking the break.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.galleryView;
      ComposeView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.mediaCropView;
      MediaCropView mediaCropView = ViewBindings.findChildViewById(rootView, id);
      if (mediaCropView == null) {
        break missingId;
      }

      id = R.id.mediaPostBtn;
      ImageView mediaPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaPostBtn == null) {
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

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast requires the layout's top view
      // to be a ConstraintLayout.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, bottomSpace, galleryView,
          mediaCropView, mediaPostBtn, postTypeLayout, thenAndNowPostBtn, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
