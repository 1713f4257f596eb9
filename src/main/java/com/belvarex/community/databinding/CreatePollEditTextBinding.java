/*
 * Wraps a text input layout with a ConstraintLayout root and exposes its Material
 * TextInputEditText and TextInputLayout as final fields. Only the parent-taking inflate exists;
 * parent may be null only when attachToParent is false. bind looks up both ids and throws a
 * NullPointerException naming the first one missing.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvarex.community.R;

public final class CreatePollEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etOption;

  @NonNull
  public final TextInputLayout tilOption;

  private CreatePollEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etOption, @NonNull TextInputLayout tilOption) {
    this.rootView = rootView;
    this.etOption = etOption;
    this.tilOption = tilOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePollEditTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is what gets bound; it is added to
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.create_poll_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePollEditTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // etOption is checked before tilOption, so if both are absent the message names etOption.
    missingId: {
      id = R.id.etOption;
      TextInputEditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.tilOption;
      TextInputLayout tilOption = ViewBindings.findChildViewById(rootView, id);
      if (tilOption == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CreatePollEditTextBinding((ConstraintLayout) rootView, etOption, tilOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
