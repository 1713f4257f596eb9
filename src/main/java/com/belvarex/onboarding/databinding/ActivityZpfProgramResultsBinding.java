/*
 * Binds the program results layout: a ConstraintLayout root with an EmptyRecyclerView content list
 * and an included loading layout. inflate builds the layout and passes its root to bind. bind
 * looks up the list and then the include, wraps the include in
 * IncludeAssessmentLoadingViewBinding, and returns the holder. If a view is missing, it throws
 * with the resource name of the first missing id.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.ui.view.EmptyRecyclerView;
import com.belvarex.onboarding.R;

public final class ActivityZpfProgramResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyRecyclerView zpfProgramResultsContentList;

  /**
   * Holds the included loading layout's binding, not its root View.
   */
  @NonNull
  public final IncludeAssessmentLoadingViewBinding zpfProgramResultsLoadingView;

  private ActivityZpfProgramResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyRecyclerView zpfProgramResultsContentList,
      @NonNull IncludeAssessmentLoadingViewBinding zpfProgramResultsLoadingView) {
    this.rootView = rootView;
    this.zpfProgramResultsContentList = zpfProgramResultsContentList;
    this.zpfProgramResultsLoadingView = zpfProgramResultsLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZpfProgramResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpfProgramResultsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_zpf_program_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpfProgramResultsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw, and id names the view that was not found. The list is
    // checked before the include.
    missingId: {
      id = R.id.zpf_program_results_content_list;
      EmptyRecyclerView zpfProgramResultsContentList = ViewBindings.findChildViewById(rootView, id);
      if (zpfProgramResultsContentList == null) {
        break missingId;
      }

      id = R.id.zpf_program_results_loading_view;
      // Found as a plain View because it is an include. Its children are bound by
      // IncludeAssessmentLoadingViewBinding.bind in the next step.
      View zpfProgramResultsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (zpfProgramResultsLoadingView == null) {
        break missingId;
      }
      IncludeAssessmentLoadingViewBinding binding_zpfProgramResultsLoadingView = IncludeAssessmentLoadingViewBinding.bind(zpfProgramResultsLoadingView);

      return new ActivityZpfProgramResultsBinding((ConstraintLayout) rootView,
          zpfProgramResultsContentList, binding_zpfProgramResultsLoadingView);
    }
    // Reached only by a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
