/*
 * Wraps the camera action bar layout, a RelativeLayout root whose three image views are held as
 * final fields. Either inflate overload hands the inflated root to bind. bind looks up the three
 * ids in order and throws a NullPointerException naming the first one that is missing.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.R;


public final class CameraActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView changeCamera;

  /**
   * Declared as AppCompatImageView, so the view with this id must be one; a plain ImageView would
   * fail with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView flashMode;

  private CameraActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changeCamera, @NonNull AppCompatImageView closeButton,
      @NonNull ImageView flashMode) {
    this.rootView = rootView;
    this.changeCamera = changeCamera;
    this.closeButton = closeButton;
    this.flashMode = flashMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the result is detached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActionBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent still supplies LayoutParams, and
    // attaching happens below only if requested.
    View root = inflater.inflate(R.layout.camera_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActionBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.change_camera;
      ImageView changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_mode;
      ImageView flashMode = ViewBindings.findChildViewById(rootView, id);
      if (flashMode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CameraActionBarBinding((RelativeLayout) rootView, changeCamera, closeButton,
          flashMode);
    }
    // Names the id that broke the block. For example, a missing flash_mode gives a message ending
    // in :id/flash_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
