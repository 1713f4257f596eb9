/*
 * Binds the activity_past_zpf_list layout, whose NestedScrollView root holds a list, a headline, a
 * toolbar, a next button and an included loading view. inflate creates the tree and calls bind,
 * which resolves the children in order, binds the loading include as its own
 * IncludeAssessmentLoadingViewBinding, and throws naming the first missing ID. The
 * nestedScrollView field is the root itself rather than a looked-up child.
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

import com.belvarex.foundation.ui.view.EmptyRecyclerView;
import com.belvarex.onboarding.R;

public final class ActivityPastZpfListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EmptyRecyclerView contentsList;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final IncludeAssessmentLoadingViewBinding programResultLoadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView zpfPastListScreenHeadline;

  private ActivityPastZpfListBinding(@NonNull NestedScrollView rootView,
      @NonNull EmptyRecyclerView contentsList, @NonNull NestedScrollView nestedScrollView,
      @NonNull Button nextButton, @NonNull IncludeAssessmentLoadingViewBinding programResultLoadingView,
      @NonNull Toolbar toolbar, @NonNull TextView zpfPastListScreenHeadline) {
    this.rootView = rootView;
    this.contentsList = contentsList;
    this.nestedScrollView = nestedScrollView;
    this.nextButton = nextButton;
    this.programResultLoadingView = programResultLoadingView;
    this.toolbar = toolbar;
    this.zpfPastListScreenHeadline = zpfPastListScreenHeadline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPastZpfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPastZpfListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens below on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_past_zpf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPastZpfListBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the error path reports the one that was missing.
    int id;
    missingId: {
      id = R.id.contentsList;
      EmptyRecyclerView contentsList = ViewBindings.findChildViewById(rootView, id);
      if (contentsList == null) {
        break missingId;
      }

      // The cast is done between lookups, so a root that is not a NestedScrollView throws
      // ClassCastException only after contentsList has been found.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.programResultLoadingView;
      View programResultLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (programResultLoadingView == null) {
        break missingId;
      }
      // Wrapped right away so the include's inner views are reachable through
      // programResultLoadingView.
      IncludeAssessmentLoadingViewBinding binding_programResultLoadingView = IncludeAssessmentLoadingViewBinding.bind(programResultLoadingView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zpf_past_list_screen_headline;
      TextView zpfPastListScreenHeadline = ViewBindings.findChildViewById(rootView, id);
      if (zpfPastListScreenHeadline == null) {
        break missingId;
      }

      return new ActivityPastZpfListBinding((NestedScrollView) rootView, contentsList,
          nestedScrollView, nextButton, binding_programResultLoadingView, toolbar,
          zpfPastListScreenHeadline);
    }
    // Example: if toolbar is absent, contentsList, nextButton and the loading view are already
    // resolved, id is R.id.toolbar, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
