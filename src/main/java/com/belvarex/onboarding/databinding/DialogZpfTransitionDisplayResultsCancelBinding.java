/*
 * Binds the three controls of the dialog_zpf_transition_display_results_cancel layout, a text
 * view, an image view and a button, under a LinearLayout root. The inflate overloads create the
 * view tree and pass it to bind. bind finds each control by id in a fixed order: cancel, then
 * close, then confirm. It returns a binding only when all three exist, and otherwise throws naming
 * the first id not found.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class DialogZpfTransitionDisplayResultsCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zpfTransitionResultPopupCancelButton;

  @NonNull
  public final ImageView zpfTransitionResultPopupCloseButton;

  @NonNull
  public final Button zpfTransitionResultPopupConfirmButton;

  private DialogZpfTransitionDisplayResultsCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zpfTransitionResultPopupCancelButton,
      @NonNull ImageView zpfTransitionResultPopupCloseButton,
      @NonNull Button zpfTransitionResultPopupConfirmButton) {
    this.rootView = rootView;
    this.zpfTransitionResultPopupCancelButton = zpfTransitionResultPopupCancelButton;
    this.zpfTransitionResultPopupCloseButton = zpfTransitionResultPopupCloseButton;
    this.zpfTransitionResultPopupConfirmButton = zpfTransitionResultPopupConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZpfTransitionDisplayResultsCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZpfTransitionDisplayResultsCancelBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, while passing parent lets
    // the inflater size the root's layout parameters for it. A true attachToParent with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_zpf_transition_display_results_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZpfTransitionDisplayResultsCancelBinding bind(@NonNull View rootView) {
    // Records which lookup is current so that the error after the block can name it.
    int id;
    // Breaking out of this block jumps straight to the throw that follows it.
    missingId: {
      id = R.id.zpf_transition_result_popup_cancel_button;
      TextView zpfTransitionResultPopupCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfTransitionResultPopupCancelButton == null) {
        break missingId;
      }

      id = R.id.zpf_transition_result_popup_close_button;
      ImageView zpfTransitionResultPopupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfTransitionResultPopupCloseButton == null) {
        break missingId;
      }

      id = R.id.zpf_transition_result_popup_confirm_button;
      Button zpfTransitionResultPopupConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfTransitionResultPopupConfirmButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, which happens
      // only after all three lookups have passed.
      return new DialogZpfTransitionDisplayResultsCancelBinding((LinearLayout) rootView,
          zpfTransitionResultPopupCancelButton, zpfTransitionResultPopupCloseButton,
          zpfTransitionResultPopupConfirmButton);
    }
    // If only the confirm button is missing, id holds
    // R.id.zpf_transition_result_popup_confirm_button, and the message ends with
    // id/zpf_transition_result_popup_confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
