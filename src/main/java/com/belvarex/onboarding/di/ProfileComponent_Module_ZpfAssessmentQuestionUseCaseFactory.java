/*
 * Builds a ZpfAssessmentQuestionUseCase by passing the ZpfAssessmentRepository,
 * ZpfResultsRepository and UserManager to ProfileComponent.Module unchanged.
 * checkNotNullFromProvides throws NullPointerException when the module returns null, so a returned
 * use case is never null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepository;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepository;
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase;

import dagger.internal.Preconditions;

public final class ProfileComponent_Module_ZpfAssessmentQuestionUseCaseFactory {
  public static ZpfAssessmentQuestionUseCase zpfAssessmentQuestionUseCase(
      ProfileComponent.Module instance, ZpfAssessmentRepository assessmentRepository,
      ZpfResultsRepository zpfResultsRepository, UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.zpfAssessmentQuestionUseCase(assessmentRepository, zpfResultsRepository, userManager));
  }
}
