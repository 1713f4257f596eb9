/*
 * Forwards a Next click to the nextButtonListener of AssessmentResultsScreenDetailsFragment, which
 * must be set before any click arrives.
 */
package com.belvarex.assessment.ui.fragment;

import android.view.View;

class AssessmentResultsScreenDetailsNextClickListener implements View.OnClickListener {
  final AssessmentResultsScreenDetailsFragment fragment;

  AssessmentResultsScreenDetailsNextClickListener(AssessmentResultsScreenDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.nextButtonListener.onNextButtonClicked();
  }
}
