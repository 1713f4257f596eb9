/*
 * Holds typed references to the views of the media_crop_view layout, whose root is a
 * ConstraintLayout. inflate builds the view tree, adds it to the parent only when asked, and then
 * passes it to bind. bind finds each required child by id and throws, naming the first id it
 * cannot find. The root is stored twice, as rootView for getRoot and as relativeImage, so both
 * fields refer to the same object.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.connect.cropmedia.cropoverlay.CropOverlayView;
import com.belvarex.community.connect.cropmedia.customcropper.CropperView;
import com.belvarex.community.connect.cropmedia.customcropper.ZoomableTextureView;

public final class MediaCropViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cropFrame;

  @NonNull
  public final RelativeLayout cropGuide;

  @NonNull
  public final CropOverlayView cropOverlayView;

  @NonNull
  public final ZoomableTextureView cropperVideoView;

  @NonNull
  public final CropperView cropperView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final AppCompatImageView noMediaSelectedIcon;

  @NonNull
  public final TextView noMediaSelectedMessage;

  @NonNull
  public final Group noMediaSelectedView;

  @NonNull
  public final ConstraintLayout relativeImage;

  private MediaCropViewBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout cropFrame,
      @NonNull RelativeLayout cropGuide, @NonNull CropOverlayView cropOverlayView,
      @NonNull ZoomableTextureView cropperVideoView, @NonNull CropperView cropperView,
      @NonNull ProgressBar loadingProgress, @NonNull AppCompatImageView noMediaSelectedIcon,
      @NonNull TextView noMediaSelectedMessage, @NonNull Group noMediaSelectedView,
      @NonNull ConstraintLayout relativeImage) {
    this.rootView = rootView;
    this.cropFrame = cropFrame;
    this.cropGuide = cropGuide;
    this.cropOverlayView = cropOverlayView;
    this.cropperVideoView = cropperVideoView;
    this.cropperView = cropperView;
    this.loadingProgress = loadingProgress;
    this.noMediaSelectedIcon = noMediaSelectedIcon;
    this.noMediaSelectedMessage = noMediaSelectedMessage;
    this.noMediaSelectedView = noMediaSelectedView;
    this.relativeImage = relativeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCropViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without adding it. The addView below does the attaching, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.media_crop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and only searches beneath root, so whether the tree was added to
    // parent does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static MediaCropViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so when a break leaves the labeled block, id still holds
    // the one that was not found. For example, if cropGuide is absent, cropFrame has already
    // passed and id equals R.id.cropGuide at the throw.
    missingId: {
      id = R.id.cropFrame;
      RelativeLayout cropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cropFrame == null) {
        break missingId;
      }

      id = R.id.cropGuide;
      RelativeLayout cropGuide = ViewBindings.findChildViewById(rootView, id);
      if (cropGuide == null) {
        break missingId;
      }

      id = R.id.cropOverlayView;
      CropOverlayView cropOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (cropOverlayView == null) {
        break missingId;
      }

      id = R.id.cropperVideoView;
      ZoomableTextureView cropperVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cropperVideoView == null) {
        break missingId;
      }

      id = R.id.cropperView;
      CropperView cropperView = ViewBindings.findChildViewById(rootView, id);
      if (cropperView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.noMediaSelectedIcon;
      AppCompatImageView noMediaSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (noMediaSelectedIcon == null) {
        break missingId;
      }

      id = R.id.noMediaSelectedMessage;
      TextView noMediaSelectedMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMediaSelectedMessage == null) {
        break missingId;
      }

      id = R.id.noMediaSelectedView;
      Group noMediaSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (noMediaSelectedView == null) {
        break missingId;
      }

      // relativeImage is not looked up. It is the root itself, cast to ConstraintLayout, so a root
      // of any other type fails with ClassCastException rather than with the missing-view
      // exception.
      ConstraintLayout relativeImage = (ConstraintLayout) rootView;

      return new MediaCropViewBinding((ConstraintLayout) rootView, cropFrame, cropGuide,
          cropOverlayView, cropperVideoView, cropperView, loadingProgress, noMediaSelectedIcon,
          noMediaSelectedMessage, noMediaSelectedView, relativeImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
