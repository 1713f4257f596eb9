/*
 * Forwards a Next click to the nextButtonListener of AssessmentResultsSummaryScreenFragment, which
 * must be set before any click arrives.
 */
package com.belvarex.assessment.ui.fragment;

import android.view.View;

class AssessmentResultsSummaryNextClickListener implements View.OnClickListener {
  final AssessmentResultsSummaryScreenFragment fragment;

  AssessmentResultsSummaryNextClickListener(AssessmentResultsSummaryScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.nextButtonListener.onNextButtonClicked();
  }
}
