/*
 * Binds a selectable option row: a ConstraintLayout root with an ImageView, check, and a TextView,
 * name. Callers inflate the layout themselves and pass its root to bind. bind looks up check and
 * then name, and throws on the first one missing.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

/**
 * A view binding class for the group_info_edit_option_item layout file.
 */
public final class GroupInfoEditOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  private GroupInfoEditOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView check, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoEditOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Because check is looked up first, a row lacking both children reports check, while a row
    // lacking only name reports name.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both children are found. The root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new GroupInfoEditOptionItemBinding((ConstraintLayout) rootView, check, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
