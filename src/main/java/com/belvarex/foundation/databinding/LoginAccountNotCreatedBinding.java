/*
 * Holds typed references to the views of the login_account_not_created layout, whose root is a
 * NestedScrollView. A caller can inflate the layout through inflate, which passes the new root on
 * to bind. A caller can also pass an existing root straight to bind. bind looks up each of the
 * seven child views by id in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first missing id. The fields are final, so a binding keeps
 * pointing at the one view tree it was built from.
 */
package com.belvarex.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.R;
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderView;

public final class LoginAccountNotCreatedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View accountNotCreatedBackground;

  @NonNull
  public final TextView accountNotCreatedError;

  @NonNull
  public final CommonLoginHeaderView accountNotCreatedHeader;

  @NonNull
  public final TextView accountNotCreatedText;

  /**
   * leftGuideline and rightGuideline are ConstraintLayout guidelines; bind looks them up like any
   * other child, so both must exist in the layout even though they draw nothing.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout loginLayoutContainer;

  @NonNull
  public final Guideline rightGuideline;

  private LoginAccountNotCreatedBinding(@NonNull NestedScrollView rootView,
      @NonNull View accountNotCreatedBackground, @NonNull TextView accountNotCreatedError,
      @NonNull CommonLoginHeaderView accountNotCreatedHeader,
      @NonNull TextView accountNotCreatedText, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout loginLayoutContainer, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.accountNotCreatedBackground = accountNotCreatedBackground;
    this.accountNotCreatedError = accountNotCreatedError;
    this.accountNotCreatedHeader = accountNotCreatedHeader;
    this.accountNotCreatedText = accountNotCreatedText;
    this.leftGuideline = leftGuideline;
    this.loginLayoutContainer = loginLayoutContainer;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountNotCreatedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the layout params come from parent but the view is
    // not added yet; it is added by hand below only when asked. parent may be null only when
    // attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.login_account_not_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountNotCreatedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id pointing at the view
    // that was not found. For example, if the header is missing, the message gives the resource
    // name of accountNotCreatedHeader rather than an earlier id.
    missingId: {
      id = R.id.accountNotCreatedBackground;
      View accountNotCreatedBackground = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCreatedBackground == null) {
        break missingId;
      }

      id = R.id.accountNotCreatedError;
      TextView accountNotCreatedError = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCreatedError == null) {
        break missingId;
      }

      id = R.id.accountNotCreatedHeader;
      CommonLoginHeaderView accountNotCreatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCreatedHeader == null) {
        break missingId;
      }

      id = R.id.accountNotCreatedText;
      TextView accountNotCreatedText = ViewBindings.findChildViewById(rootView, id);
      if (accountNotCreatedText == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loginLayoutContainer;
      ConstraintLayout loginLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutContainer == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView, even
      // after all children were found.
      return new LoginAccountNotCreatedBinding((NestedScrollView) rootView,
          accountNotCreatedBackground, accountNotCreatedError, accountNotCreatedHeader,
          accountNotCreatedText, leftGuideline, loginLayoutContainer, rightGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
