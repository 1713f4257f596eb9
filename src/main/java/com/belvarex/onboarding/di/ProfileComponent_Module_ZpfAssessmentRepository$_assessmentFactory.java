/*
 * Turns an AssessmentService into a ZpfAssessmentRepository through ProfileComponent.Module. The
 * module's result goes through checkNotNullFromProvides, which throws NullPointerException instead
 * of returning null. The class holds no state.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepository;

import dagger.internal.Preconditions;

public final class ProfileComponent_Module_ZpfAssessmentRepository$_assessmentFactory {
  public static ZpfAssessmentRepository zpfAssessmentRepository$_assessment(
      ProfileComponent.Module instance, AssessmentService assessmentService) {
    return Preconditions.checkNotNullFromProvides(instance.zpfAssessmentRepository$_assessment(assessmentService));
  }
}
