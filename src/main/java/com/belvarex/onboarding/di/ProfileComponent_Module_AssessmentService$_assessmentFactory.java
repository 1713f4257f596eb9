/*
 * Produces an AssessmentService by asking ProfileComponent.Module to build one from an
 * AssessmentApi, which get() takes from its provider at call time. The static
 * assessmentService$_assessment does the module call and throws NullPointerException if the module
 * returns null, so callers never receive a null service.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentApi;
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileComponent_Module_AssessmentService$_assessmentFactory implements Factory<AssessmentService> {
  private final ProfileComponent.Module module;

  private final Provider<AssessmentApi> assessmentApiProvider;

  public ProfileComponent_Module_AssessmentService$_assessmentFactory(
      ProfileComponent.Module module, Provider<AssessmentApi> assessmentApiProvider) {
    this.module = module;
    this.assessmentApiProvider = assessmentApiProvider;
  }

  /**
   * Each call resolves the AssessmentApi again and rebuilds through the module; any reuse depends
   * on how the provider and factory are scoped.
   */
  @Override
  public AssessmentService get() {
    return assessmentService$_assessment(module, assessmentApiProvider.get());
  }

  public static ProfileComponent_Module_AssessmentService$_assessmentFactory create(
      ProfileComponent.Module module, Provider<AssessmentApi> assessmentApiProvider) {
    return new ProfileComponent_Module_AssessmentService$_assessmentFactory(module, assessmentApiProvider);
  }

  public static AssessmentService assessmentService$_assessment(ProfileComponent.Module instance,
      AssessmentApi assessmentApi) {
    return Preconditions.checkNotNullFromProvides(instance.assessmentService$_assessment(assessmentApi));
  }
}
