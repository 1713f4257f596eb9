/*
 * Gives typed access to the views of the bulk tracking confirmation dialog. Its root is a
 * ConstraintLayout holding a title, a close image, a check image, cancel and confirm buttons held
 * as LinearLayouts, and their option texts. inflate hands the new root to bind, which looks up
 * seven children in order and stops at the first absent one, throwing a NullPointerException with
 * that id's resource name. The container field is the root itself, so it needs no lookup.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class DialogWeeklyPlanBulkTrackingConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bulkTrackingDialogCancelButton;

  @NonNull
  public final ImageView bulkTrackingDialogCheck;

  @NonNull
  public final LinearLayout bulkTrackingDialogConfirmButton;

  /**
   * The same object as rootView, exposed under a second name and filled from the cast root rather
   * than found by id.
   */
  @NonNull
  public final ConstraintLayout bulkTrackingDialogContainer;

  @NonNull
  public final TextView bulkTrackingDialogOptionCancelText;

  @NonNull
  public final TextView bulkTrackingDialogOptionTrackAllText;

  @NonNull
  public final TextView bulkTrackingDialogTitle;

  @NonNull
  public final ImageView bulkTrackingDialogX;

  private DialogWeeklyPlanBulkTrackingConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bulkTrackingDialogCancelButton,
      @NonNull ImageView bulkTrackingDialogCheck,
      @NonNull LinearLayout bulkTrackingDialogConfirmButton,
      @NonNull ConstraintLayout bulkTrackingDialogContainer,
      @NonNull TextView bulkTrackingDialogOptionCancelText,
      @NonNull TextView bulkTrackingDialogOptionTrackAllText,
      @NonNull TextView bulkTrackingDialogTitle, @NonNull ImageView bulkTrackingDialogX) {
    this.rootView = rootView;
    this.bulkTrackingDialogCancelButton = bulkTrackingDialogCancelButton;
    this.bulkTrackingDialogCheck = bulkTrackingDialogCheck;
    this.bulkTrackingDialogConfirmButton = bulkTrackingDialogConfirmButton;
    this.bulkTrackingDialogContainer = bulkTrackingDialogContainer;
    this.bulkTrackingDialogOptionCancelText = bulkTrackingDialogOptionCancelText;
    this.bulkTrackingDialogOptionTrackAllText = bulkTrackingDialogOptionTrackAllText;
    this.bulkTrackingDialogTitle = bulkTrackingDialogTitle;
    this.bulkTrackingDialogX = bulkTrackingDialogX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeeklyPlanBulkTrackingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeeklyPlanBulkTrackingConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the inflater returns the dialog
    // layout's root and bind can search beneath it; attaching happens afterward by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_weekly_plan_bulk_tracking_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeeklyPlanBulkTrackingConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first null ends the block with id set to that view's
    // id; later views are not searched, so the message names only the first gap.
    missingId: {
      id = R.id.bulk_tracking_dialog_cancel_button;
      LinearLayout bulkTrackingDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_dialog_check;
      ImageView bulkTrackingDialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogCheck == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_dialog_confirm_button;
      LinearLayout bulkTrackingDialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogConfirmButton == null) {
        break missingId;
      }

      // The container is the root, so no lookup is made; a root that is not a ConstraintLayout
      // fails here with a ClassCastException before the remaining lookups run.
      ConstraintLayout bulkTrackingDialogContainer = (ConstraintLayout) rootView;

      id = R.id.bulk_tracking_dialog_option_cancel_text;
      TextView bulkTrackingDialogOptionCancelText = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogOptionCancelText == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_dialog_option_track_all_text;
      TextView bulkTrackingDialogOptionTrackAllText = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogOptionTrackAllText == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_dialog_title;
      TextView bulkTrackingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogTitle == null) {
        break missingId;
      }

      id = R.id.bulk_tracking_dialog_x;
      ImageView bulkTrackingDialogX = ViewBindings.findChildViewById(rootView, id);
      if (bulkTrackingDialogX == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so every field of the new instance is
      // non-null.
      return new DialogWeeklyPlanBulkTrackingConfirmationBinding((ConstraintLayout) rootView,
          bulkTrackingDialogCancelButton, bulkTrackingDialogCheck, bulkTrackingDialogConfirmButton,
          bulkTrackingDialogContainer, bulkTrackingDialogOptionCancelText,
          bulkTrackingDialogOptionTrackAllText, bulkTrackingDialogTitle, bulkTrackingDialogX);
    }
    // The id left by the failed step is turned into its resource name; for example, a missing
    // close image puts the name of R.id.bulk_tracking_dialog_x in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
