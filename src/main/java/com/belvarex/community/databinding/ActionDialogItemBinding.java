/*
 * Gives typed access to an already-inflated layout whose FrameLayout root holds one TextView.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind,
 * which fails at once if the TextView is absent.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class ActionDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView action;

  private ActionDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogItemBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, on failure, it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new ActionDialogItemBinding((FrameLayout) rootView, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
