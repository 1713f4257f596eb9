/*
 * Gives typed access to the children of a sync box layout whose root is a ConstraintLayout. The
 * static bind method finds the five required children by id. It either builds the binding from
 * them or throws an exception naming the first id that has no matching view under the root.
 */
package com.belvarex.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class ViewSyncBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout syncActionView;

  @NonNull
  public final LinearLayout syncBox;

  @NonNull
  public final ImageView syncImage;

  @NonNull
  public final TextView syncMessage;

  @NonNull
  public final TextView syncState;

  private ViewSyncBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout syncActionView, @NonNull LinearLayout syncBox,
      @NonNull ImageView syncImage, @NonNull TextView syncMessage, @NonNull TextView syncState) {
    this.rootView = rootView;
    this.syncActionView = syncActionView;
    this.syncBox = syncBox;
    this.syncImage = syncImage;
    this.syncMessage = syncMessage;
    this.syncState = syncState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncBoxBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id to id first. A break out of this block therefore leaves the id of
    // the missing view for the message below.
    missingId: {
      id = R.id.sync_action_view;
      LinearLayout syncActionView = ViewBindings.findChildViewById(rootView, id);
      if (syncActionView == null) {
        break missingId;
      }

      id = R.id.syncBox;
      LinearLayout syncBox = ViewBindings.findChildViewById(rootView, id);
      if (syncBox == null) {
        break missingId;
      }

      id = R.id.sync_image;
      ImageView syncImage = ViewBindings.findChildViewById(rootView, id);
      if (syncImage == null) {
        break missingId;
      }

      id = R.id.sync_message;
      TextView syncMessage = ViewBindings.findChildViewById(rootView, id);
      if (syncMessage == null) {
        break missingId;
      }

      id = R.id.sync_state;
      TextView syncState = ViewBindings.findChildViewById(rootView, id);
      if (syncState == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A missing child is reported
      // before a root of the wrong type is noticed.
      return new ViewSyncBoxBinding((ConstraintLayout) rootView, syncActionView, syncBox, syncImage,
          syncMessage, syncState);
    }
    // This runs only after a break. The resource name makes the message readable instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
