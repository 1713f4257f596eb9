/*
 * Binds a pair of result action controls, a cancel TextView and a confirm Button, inside a
 * ConstraintLayout root. bind looks up both by id, cancel first. It then stores the root both as
 * rootView and as zpfResultButtonsRoot before constructing. A missing control yields a
 * NullPointerException with its resource name.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ViewZpfResultButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView zpfResultButtonsCancelButton;

  @NonNull
  public final Button zpfResultButtonsConfirmButton;

  /**
   * Same object as rootView, assigned from the root inside bind.
   */
  @NonNull
  public final ConstraintLayout zpfResultButtonsRoot;

  private ViewZpfResultButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView zpfResultButtonsCancelButton,
      @NonNull Button zpfResultButtonsConfirmButton,
      @NonNull ConstraintLayout zpfResultButtonsRoot) {
    this.rootView = rootView;
    this.zpfResultButtonsCancelButton = zpfResultButtonsCancelButton;
    this.zpfResultButtonsConfirmButton = zpfResultButtonsConfirmButton;
    this.zpfResultButtonsRoot = zpfResultButtonsRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZpfResultButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.zpf_result_buttons_cancel_button;
      TextView zpfResultButtonsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfResultButtonsCancelButton == null) {
        break missingId;
      }

      id = R.id.zpf_result_buttons_confirm_button;
      Button zpfResultButtonsConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfResultButtonsConfirmButton == null) {
        break missingId;
      }

      // This cast happens only after both lookups succeed, so a missing control is reported even
      // if the root is not a ConstraintLayout. Both casts here refer to the same view.
      ConstraintLayout zpfResultButtonsRoot = (ConstraintLayout) rootView;

      return new ViewZpfResultButtonsBinding((ConstraintLayout) rootView,
          zpfResultButtonsCancelButton, zpfResultButtonsConfirmButton, zpfResultButtonsRoot);
    }
    // id still holds whichever lookup broke out, cancel being checked before confirm, so a layout
    // missing both reports the cancel id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
