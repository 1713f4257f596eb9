/*
 * Sets the host activity's viewModel field directly to a ZpfAssessmentViewModel, with no factory
 * in between and no null check.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation;

/**
 * @see ZpfAssessmentHostActivity
 */
public final class ZpfAssessmentHostActivity_MembersInjector {
    public static void injectViewModel(ZpfAssessmentHostActivity activity, ZpfAssessmentViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
