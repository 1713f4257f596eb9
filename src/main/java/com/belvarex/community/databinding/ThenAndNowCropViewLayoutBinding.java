/*
 * Gives typed access to the parts of a crop cell: a CropperView, a SelectedBorderView, a crop icon
 * and label, a number label, and a ConstraintLayout Group. inflate builds the hierarchy, and bind
 * checks all six children before the private constructor stores them. Every public field is
 * therefore non-null once a binding exists. Callers work on the views directly through these
 * fields, and the class keeps no state besides the references.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.connect.cropmedia.customcropper.CropperView;
import com.belvarex.community.connect.posting.gallery.selectthenandnow.ui.SelectedBorderView;

/**
 * A view binding class inflated from the 'then_and_now_crop_view_layout.xml' layout file.
 */
public final class ThenAndNowCropViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropLabel;

  /**
   * CropperView comes from the app's own crop package. bind returns it with that type, so its own
   * methods are available without a cast.
   */
  @NonNull
  public final CropperView cropperView;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references. Toggling this one field can show or hide several views at once, and the layout
   * decides which views it covers.
   */
  @NonNull
  public final Group emptyState;

  @NonNull
  public final TextView numberLabel;

  /**
   * SelectedBorderView is a custom view class from the app's gallery package, returned with its
   * own type like CropperView.
   */
  @NonNull
  public final SelectedBorderView selectedBorder;

  private ThenAndNowCropViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropLabel,
      @NonNull CropperView cropperView, @NonNull Group emptyState, @NonNull TextView numberLabel,
      @NonNull SelectedBorderView selectedBorder) {
    this.rootView = rootView;
    this.cropIcon = cropIcon;
    this.cropLabel = cropLabel;
    this.cropperView = cropperView;
    this.emptyState = emptyState;
    this.numberLabel = numberLabel;
    this.selectedBorder = selectedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThenAndNowCropViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though the view is not attached yet. Attachment happens
    // only through addView below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.then_and_now_crop_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind applies the same check used on an existing tree, so an inflated layout that lacks one
    // of the ids fails at once with that id's name.
    return bind(root);
  }

  @NonNull
  public static ThenAndNowCropViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is cropIcon, cropLabel, cropperView, emptyState, numberLabel, selectedBorder. For
    // example, if only numberLabel and selectedBorder are absent, five lookups run and the message
    // names numberLabel.
    missingId: {
      id = R.id.cropIcon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.cropLabel;
      TextView cropLabel = ViewBindings.findChildViewById(rootView, id);
      if (cropLabel == null) {
        break missingId;
      }

      id = R.id.cropperView;
      CropperView cropperView = ViewBindings.findChildViewById(rootView, id);
      if (cropperView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      Group emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.selectedBorder;
      SelectedBorderView selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root holds all six children but is not a
      // ConstraintLayout.
      return new ThenAndNowCropViewLayoutBinding((ConstraintLayout) rootView, cropIcon, cropLabel,
          cropperView, emptyState, numberLabel, selectedBorder);
    }
    // Reached only through a break. id still holds the failed lookup's id, and getResourceName
    // renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
