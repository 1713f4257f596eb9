/*
 * Binds a large list header row whose root LinearLayout is itself exposed as headerLayout,
 * alongside an action button and a header label. Callers inflate the row themselves and pass its
 * root to bind.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.R;

public final class SharedListHeaderRowLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerText;

  private SharedListHeaderRowLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionText, @NonNull LinearLayout headerLayout,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedListHeaderRowLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_text;
      ImageButton actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own view is taken by a
      // cast. No id is set here, so id stays at action_text until header_text is tried.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // rootView and headerLayout end up as the same object.
      return new SharedListHeaderRowLargeBinding((LinearLayout) rootView, actionText, headerLayout,
          headerText);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
