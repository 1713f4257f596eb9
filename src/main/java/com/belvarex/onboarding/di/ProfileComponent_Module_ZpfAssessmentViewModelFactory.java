/*
 * Passes a ZpfAssessmentQuestionUseCase to ProfileComponent.Module to obtain a
 * ZpfAssessmentViewModel, and throws NullPointerException through checkNotNullFromProvides if the
 * module yields null. Each call invokes the module again.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase;
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.ZpfAssessmentViewModel;

import dagger.internal.Preconditions;

public final class ProfileComponent_Module_ZpfAssessmentViewModelFactory {
  public static ZpfAssessmentViewModel zpfAssessmentViewModel(ProfileComponent.Module instance,
      ZpfAssessmentQuestionUseCase zpfAssessmentQuestionUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.zpfAssessmentViewModel(zpfAssessmentQuestionUseCase));
  }
}
