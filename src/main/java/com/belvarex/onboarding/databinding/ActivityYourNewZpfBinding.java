/*
 * Binds the views of a layout rooted at a NestedScrollView that holds a toolbar, a header title, a
 * description, a ZpfPlatesView, a next button and an included loading layout. The inflate
 * overloads inflate that layout and pass its root to bind. bind resolves each child by id and
 * wraps the include in its own binding. It then returns a holder whose fields are all non-null, or
 * it throws naming the first missing id.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfPlatesView;

public final class ActivityYourNewZpfBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is not a looked-up child. bind assigns the cast root here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Button nextButton;

  /**
   * Holds the included layout's binding rather than its root View.
   */
  @NonNull
  public final IncludeAssessmentLoadingViewBinding programResultLoadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView zpfListDescription;

  @NonNull
  public final TextView zpfListHeaderTitle;

  @NonNull
  public final ZpfPlatesView zpfListPlates;

  private ActivityYourNewZpfBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull Button nextButton,
      @NonNull IncludeAssessmentLoadingViewBinding programResultLoadingView,
      @NonNull Toolbar toolbar, @NonNull TextView zpfListDescription,
      @NonNull TextView zpfListHeaderTitle, @NonNull ZpfPlatesView zpfListPlates) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.nextButton = nextButton;
    this.programResultLoadingView = programResultLoadingView;
    this.toolbar = toolbar;
    this.zpfListDescription = zpfListDescription;
    this.zpfListHeaderTitle = zpfListHeaderTitle;
    this.zpfListPlates = zpfListPlates;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYourNewZpfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have nothing to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYourNewZpfBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_your_new_zpf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYourNewZpfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException rather than a missing-id error.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.programResultLoadingView;
      // The include is found as a plain View, and its own children are bound by
      // IncludeAssessmentLoadingViewBinding.bind in the next step.
      View programResultLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (programResultLoadingView == null) {
        break missingId;
      }
      IncludeAssessmentLoadingViewBinding binding_programResultLoadingView = IncludeAssessmentLoadingViewBinding.bind(programResultLoadingView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zpf_list_description;
      TextView zpfListDescription = ViewBindings.findChildViewById(rootView, id);
      if (zpfListDescription == null) {
        break missingId;
      }

      id = R.id.zpf_list_header_title;
      TextView zpfListHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (zpfListHeaderTitle == null) {
        break missingId;
      }

      id = R.id.zpf_list_plates;
      ZpfPlatesView zpfListPlates = ViewBindings.findChildViewById(rootView, id);
      if (zpfListPlates == null) {
        break missingId;
      }

      return new ActivityYourNewZpfBinding((NestedScrollView) rootView, nestedScrollView, nextButton,
          binding_programResultLoadingView, toolbar, zpfListDescription, zpfListHeaderTitle,
          zpfListPlates);
    }
    // id keeps the last value assigned before the break. A missing toolbar, for example, yields
    // the toolbar's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
