/*
 * View binding for the weight reflection layout. inflate builds the view tree without attaching
 * it, optionally adds it to the parent, and then bind looks up each of ten required child views by
 * id in a fixed order. If any lookup fails, control leaves the labeled block early and the id last
 * tried is reported in a NullPointerException. A layout that lacks one of these ids therefore
 * fails at bind time, not later when the field is used. All fields are final and keep the same
 * views for the life of the binding.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.weight.R;
import com.belvarex.weight.weightreflection.ui.WeightEntryView;

public final class ActivityWeightReflectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View deleteButtonBackground;

  @NonNull
  public final Button weightReflectionDeleteButton;

  @NonNull
  public final ImageButton weightReflectionDismissButton;

  @NonNull
  public final ImageButton weightReflectionEditButton;

  @NonNull
  public final View weightReflectionHeaderBackground;

  @NonNull
  public final Barrier weightReflectionHeaderBarrier;

  @NonNull
  public final Button weightReflectionSubmitButton;

  @NonNull
  public final TextView weightReflectionTitle;

  @NonNull
  public final TextView weightReflectionUpdateDisabledMessage;

  /**
   * The generic lookup casts on assignment, so a view of a different class under this id throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final WeightEntryView weightReflectionWeightEntryView;

  private ActivityWeightReflectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deleteButtonBackground, @NonNull Button weightReflectionDeleteButton,
      @NonNull ImageButton weightReflectionDismissButton,
      @NonNull ImageButton weightReflectionEditButton, @NonNull View weightReflectionHeaderBackground,
      @NonNull Barrier weightReflectionHeaderBarrier, @NonNull Button weightReflectionSubmitButton,
      @NonNull TextView weightReflectionTitle, @NonNull TextView weightReflectionUpdateDisabledMessage,
      @NonNull WeightEntryView weightReflectionWeightEntryView) {
    this.rootView = rootView;
    this.deleteButtonBackground = deleteButtonBackground;
    this.weightReflectionDeleteButton = weightReflectionDeleteButton;
    this.weightReflectionDismissButton = weightReflectionDismissButton;
    this.weightReflectionEditButton = weightReflectionEditButton;
    this.weightReflectionHeaderBackground = weightReflectionHeaderBackground;
    this.weightReflectionHeaderBarrier = weightReflectionHeaderBarrier;
    this.weightReflectionSubmitButton = weightReflectionSubmitButton;
    this.weightReflectionTitle = weightReflectionTitle;
    this.weightReflectionUpdateDisabledMessage = weightReflectionUpdateDisabledMessage;
    this.weightReflectionWeightEntryView = weightReflectionWeightEntryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightReflectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightReflectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the new root itself, which bind
    // needs, instead of the parent; the parent still supplies layout params and the add happens
    // below.
    View root = inflater.inflate(R.layout.activity_weight_reflection, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightReflectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name the one that failed.
    int id;
    // Each break skips the remaining lookups and the return; the block is left by falling out only
    // when a view is missing.
    missingId: {
      // Order matters for the message: if both the submit button and the title are missing, the
      // submit button's id is reported because it is checked first.
      id = R.id.delete_button_background;
      View deleteButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonBackground == null) {
        break missingId;
      }

      id = R.id.weight_reflection_delete_button;
      Button weightReflectionDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionDeleteButton == null) {
        break missingId;
      }

      id = R.id.weight_reflection_dismiss_button;
      ImageButton weightReflectionDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionDismissButton == null) {
        break missingId;
      }

      id = R.id.weight_reflection_edit_button;
      ImageButton weightReflectionEditButton = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionEditButton == null) {
        break missingId;
      }

      id = R.id.weight_reflection_header_background;
      View weightReflectionHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionHeaderBackground == null) {
        break missingId;
      }

      id = R.id.weight_reflection_header_barrier;
      Barrier weightReflectionHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.weight_reflection_submit_button;
      Button weightReflectionSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionSubmitButton == null) {
        break missingId;
      }

      id = R.id.weight_reflection_title;
      TextView weightReflectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionTitle == null) {
        break missingId;
      }

      id = R.id.weight_reflection_update_disabled_message;
      TextView weightReflectionUpdateDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionUpdateDisabledMessage == null) {
        break missingId;
      }

      id = R.id.weight_reflection_weight_entry_view;
      WeightEntryView weightReflectionWeightEntryView = ViewBindings.findChildViewById(rootView, id);
      if (weightReflectionWeightEntryView == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed.
      return new ActivityWeightReflectionBinding((ConstraintLayout) rootView,
          deleteButtonBackground, weightReflectionDeleteButton, weightReflectionDismissButton,
          weightReflectionEditButton, weightReflectionHeaderBackground,
          weightReflectionHeaderBarrier, weightReflectionSubmitButton, weightReflectionTitle,
          weightReflectionUpdateDisabledMessage, weightReflectionWeightEntryView);
    }
    // The resource name of the missing id goes into the message, for example
    // "com.belvarex.weight:id/weight_reflection_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
