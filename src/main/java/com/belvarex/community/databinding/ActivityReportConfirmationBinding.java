/*
 * Wraps the report confirmation layout, a ConstraintLayout root, and exposes two buttons, three
 * text views and one plain View as final fields. Both inflate overloads end in bind, which checks
 * the six ids in field order. If one is missing, bind throws a NullPointerException naming the
 * first id not found. The private constructor runs only when all six views are present.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.community.R;


public final class ActivityReportConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so a view of any class with this id binds without a cast error.
   */
  @NonNull
  public final View titleAreaBackground;

  private ActivityReportConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button blockButton, @NonNull TextView description, @NonNull Button doneButton,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull View titleAreaBackground) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.description = description;
    this.doneButton = doneButton;
    this.subtitle = subtitle;
    this.title = title;
    this.titleAreaBackground = titleAreaBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent; attaching is done just
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this block carries id, still naming the failed lookup, to the error after it.
    missingId: {
      id = R.id.blockButton;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAreaBackground;
      View titleAreaBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleAreaBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityReportConfirmationBinding((ConstraintLayout) rootView, blockButton,
          description, doneButton, subtitle, title, titleAreaBackground);
    }
    // For example, a layout without doneButton produces a message ending in :id/doneButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
