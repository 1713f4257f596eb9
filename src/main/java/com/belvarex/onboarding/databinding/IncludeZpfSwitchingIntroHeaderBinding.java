/*
 * Binds the header layout included by the intro activity: a ConstraintLayout holding two
 * guidelines, a step-count text, a title text and a toolbar. bind looks up the five children by id
 * in order, from the end guideline first to the toolbar last. It builds the binding only if all
 * five are present, and the root itself fills zpfSwitchingIntroHeaderRoot. A miss ends the lookups
 * and throws an exception naming the id that failed.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class IncludeZpfSwitchingIntroHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views, so they are found by id like the others, but they only mark positions
   * for constraints and draw nothing.
   */
  @NonNull
  public final Guideline zpfSwitchingHeaderGuidelineEnd;

  @NonNull
  public final Guideline zpfSwitchingHeaderGuidelineStart;

  @NonNull
  public final TextView zpfSwitchingHeaderStepCount;

  @NonNull
  public final TextView zpfSwitchingHeaderText;

  @NonNull
  public final Toolbar zpfSwitchingHeaderToolbar;

  @NonNull
  public final ConstraintLayout zpfSwitchingIntroHeaderRoot;

  private IncludeZpfSwitchingIntroHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline zpfSwitchingHeaderGuidelineEnd,
      @NonNull Guideline zpfSwitchingHeaderGuidelineStart,
      @NonNull TextView zpfSwitchingHeaderStepCount, @NonNull TextView zpfSwitchingHeaderText,
      @NonNull Toolbar zpfSwitchingHeaderToolbar,
      @NonNull ConstraintLayout zpfSwitchingIntroHeaderRoot) {
    this.rootView = rootView;
    this.zpfSwitchingHeaderGuidelineEnd = zpfSwitchingHeaderGuidelineEnd;
    this.zpfSwitchingHeaderGuidelineStart = zpfSwitchingHeaderGuidelineStart;
    this.zpfSwitchingHeaderStepCount = zpfSwitchingHeaderStepCount;
    this.zpfSwitchingHeaderText = zpfSwitchingHeaderText;
    this.zpfSwitchingHeaderToolbar = zpfSwitchingHeaderToolbar;
    this.zpfSwitchingIntroHeaderRoot = zpfSwitchingIntroHeaderRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZpfSwitchingIntroHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at that lookup, so the first of the five missing
    // views is the one reported.
    missingId: {
      id = R.id.zpfSwitchingHeaderGuidelineEnd;
      Guideline zpfSwitchingHeaderGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingHeaderGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.zpfSwitchingHeaderGuidelineStart;
      Guideline zpfSwitchingHeaderGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingHeaderGuidelineStart == null) {
        break missingId;
      }

      id = R.id.zpfSwitchingHeaderStepCount;
      TextView zpfSwitchingHeaderStepCount = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingHeaderStepCount == null) {
        break missingId;
      }

      id = R.id.zpfSwitchingHeaderText;
      TextView zpfSwitchingHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingHeaderText == null) {
        break missingId;
      }

      id = R.id.zpfSwitchingHeaderToolbar;
      Toolbar zpfSwitchingHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (zpfSwitchingHeaderToolbar == null) {
        break missingId;
      }

      // This cast runs only after all five lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout zpfSwitchingIntroHeaderRoot = (ConstraintLayout) rootView;

      return new IncludeZpfSwitchingIntroHeaderBinding((ConstraintLayout) rootView,
          zpfSwitchingHeaderGuidelineEnd, zpfSwitchingHeaderGuidelineStart,
          zpfSwitchingHeaderStepCount, zpfSwitchingHeaderText, zpfSwitchingHeaderToolbar,
          zpfSwitchingIntroHeaderRoot);
    }
    // For example, if the guidelines and step count are present but the title text is absent, the
    // fourth lookup breaks. id then holds R.id.zpfSwitchingHeaderText, and the toolbar is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
