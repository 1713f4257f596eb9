/*
 * Binds the profile's empty-state layout to typed fields: a ConstraintLayout holding an image, a
 * text and a share post button. Both inflate variants build the view tree and pass its root to
 * bind. bind checks the three required children and throws, naming the first one missing. The root
 * also fills emptyLayout, so that field and getRoot are one object.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class ProfileEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final Button sharePostButton;

  private ProfileEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView emptyStateImage,
      @NonNull TextView emptyStateText, @NonNull Button sharePostButton) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.sharePostButton = sharePostButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and no attachment, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and a
    // given parent still supplies its layout parameters; attaching is done below by hand.
    View root = inflater.inflate(R.layout.profile_empty_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child is present.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      id = R.id.empty_state_image;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.share_post_button;
      // The id must belong to a Button; any other view type throws ClassCastException on
      // assignment.
      Button sharePostButton = ViewBindings.findChildViewById(rootView, id);
      if (sharePostButton == null) {
        break missingId;
      }

      return new ProfileEmptyLayoutBinding((ConstraintLayout) rootView, emptyLayout, emptyStateImage,
          emptyStateText, sharePostButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
