/*
 * Binds a program list item rooted in a ConstraintLayout that holds a description, an icon and a
 * title. bind finds the three children by id in that order and builds the binding when all are
 * present. Otherwise it throws a NullPointerException carrying the first missing view's resource
 * name. getRoot returns the view that bind received.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ViewNewProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newProgramItemDescription;

  @NonNull
  public final ImageView newProgramItemIcon;

  @NonNull
  public final TextView newProgramItemTitle;

  private ViewNewProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newProgramItemDescription, @NonNull ImageView newProgramItemIcon,
      @NonNull TextView newProgramItemTitle) {
    this.rootView = rootView;
    this.newProgramItemDescription = newProgramItemDescription;
    this.newProgramItemIcon = newProgramItemIcon;
    this.newProgramItemTitle = newProgramItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewProgramItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, break skips the return and id keeps that view's id. For example, a
    // missing new_program_item_icon reaches the throw with id equal to R.id.new_program_item_icon
    // even if the title is missing too.
    missingId: {
      id = R.id.new_program_item_description;
      TextView newProgramItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (newProgramItemDescription == null) {
        break missingId;
      }

      id = R.id.new_program_item_icon;
      ImageView newProgramItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (newProgramItemIcon == null) {
        break missingId;
      }

      id = R.id.new_program_item_title;
      TextView newProgramItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newProgramItemTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails with ClassCastException only
      // after all three children were found.
      return new ViewNewProgramItemBinding((ConstraintLayout) rootView, newProgramItemDescription,
          newProgramItemIcon, newProgramItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
