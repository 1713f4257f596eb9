/*
 * Holds typed references to the views of the activity_zpf_switching_intro layout, so callers need
 * no lookups of their own. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by id and wraps the four included sections in their own binding
 * classes before building the instance. A missing child stops bind with an exception that names
 * it. Every field is final and is set once in the private constructor.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ActivityZpfSwitchingIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeZpfSwitchingIntroButtonGroupBinding zpfSwitchingIntroButtonGroup;

  @NonNull
  public final IncludeZpfSwitchingIntroHeaderBinding zpfSwitchingIntroHeader;

  /**
   * This is the same object as rootView, because bind fills it by casting the root itself rather
   * than by a lookup.
   */
  @NonNull
  public final ConstraintLayout zpfSwitchingIntroRoot;

  @NonNull
  public final ScrollView zpfSwitchingIntroScrollView;

  @NonNull
  public final IncludeZpfSwitchingIntroStartBinding zpfSwitchingIntroStart;

  /**
   * Binding for the included loading layout, whose root is itself the animation view.
   */
  @NonNull
  public final IncludeAssessmentLoadingViewBinding zpfSwitchingLoading;

  @NonNull
  public final Button zpfSwitchingNextButton;

  private ActivityZpfSwitchingIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeZpfSwitchingIntroButtonGroupBinding zpfSwitchingIntroButtonGroup,
      @NonNull IncludeZpfSwitchingIntroHeaderBinding zpfSwitchingIntroHeader,
      @NonNull ConstraintLayout zpfSwitchingIntroRoot, @NonNull ScrollView zpfSwitchingIntroScrollView,
      @NonNull IncludeZpfSwitchingIntroStartBinding zpfSwitchingIntroStart,
      @NonNull IncludeAssessmentLoadingViewBinding zpfSwitchingLoading,
      @NonNull Button zpfSwitchingNextButton) {
    this.rootView = rootView;
    this.zpfSwitchingIntroButtonGroup = zpfSwitchingIntroButtonGroup;
    this.zpfSwitchingIntroHeader = zpfSwitchingIntroHeader;
    this.zpfSwitchingIntroRoot = zpfSwitchingIntroRoot;
    this.zpfSwitchingIntroScrollView = zpfSwitchingIntroScrollView;
    this.zpfSwitchingIntroStart = zpfSwitchingIntroStart;
    this.zpfSwitchingLoading = zpfSwitchingLoading;
    this.zpfSwitchingNextButton = zpfSwitchingNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZpfSwitchingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters come from no container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpfSwitchingIntroBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterwards. Passing
    // parent still lets the inflater build layout parameters that suit it. When attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_zpf_switching_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpfSwitchingIntroBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first required view
    // that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below, so only a run in which every lookup succeeds returns.
    missingId: {
      id = R.id.zpfSwitchingIntroButtonGroup;
      View zpfSwitchingIntroButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingIntroButtonGroup == null) {
        break missingId;
      }
      // The include's own bind checks that include's children and can throw its own missing-view
      // exception before the remaining lookups here run.
      IncludeZpfSwitchingIntroButtonGroupBinding binding_zpfSwitchingIntroButtonGroup = IncludeZpfSwitchingIntroButtonGroupBinding.bind(zpfSwitchingIntroButtonGroup);

      id = R.id.zpfSwitchingIntroHeader;
      View zpfSwitchingIntroHeader = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingIntroHeader == null) {
        break missingId;
      }
      IncludeZpfSwitchingIntroHeaderBinding binding_zpfSwitchingIntroHeader = IncludeZpfSwitchingIntroHeaderBinding.bind(zpfSwitchingIntroHeader);

      // No lookup is made here because the root is this view. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout zpfSwitchingIntroRoot = (ConstraintLayout) rootView;

      id = R.id.zpfSwitchingIntroScrollView;
      ScrollView zpfSwitchingIntroScrollView = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingIntroScrollView == null) {
        break missingId;
      }

      id = R.id.zpfSwitchingIntroStart;
      View zpfSwitchingIntroStart = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingIntroStart == null) {
        break missingId;
      }
      IncludeZpfSwitchingIntroStartBinding binding_zpfSwitchingIntroStart = IncludeZpfSwitchingIntroStartBinding.bind(zpfSwitchingIntroStart);

      id = R.id.zpfSwitchingLoading;
      View zpfSwitchingLoading = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingLoading == null) {
        break missingId;
      }
      IncludeAssessmentLoadingViewBinding binding_zpfSwitchingLoading = IncludeAssessmentLoadingViewBinding.bind(zpfSwitchingLoading);

      id = R.id.zpfSwitchingNextButton;
      Button zpfSwitchingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingNextButton == null) {
        break missingId;
      }

      return new ActivityZpfSwitchingIntroBinding((ConstraintLayout) rootView,
          binding_zpfSwitchingIntroButtonGroup, binding_zpfSwitchingIntroHeader, zpfSwitchingIntroRoot,
          zpfSwitchingIntroScrollView, binding_zpfSwitchingIntroStart, binding_zpfSwitchingLoading,
          zpfSwitchingNextButton);
    }
    // For example, if the header is absent, id still holds R.id.zpfSwitchingIntroHeader, and
    // getResourceName gives it in package:type/entry form ending in id/zpfSwitchingIntroHeader.
    // The scroll view, start, loading and next-button lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
