/*
 * Produces an AssessmentRepository from ProfileComponent.Module, using an AssessmentService taken
 * from its provider. get() resolves the service when it is called, not at construction, and passes
 * it to the static assessmentRepository$_assessment. That method rejects a null module result with
 * NullPointerException.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentService;
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileComponent_Module_AssessmentRepository$_assessmentFactory implements Factory<AssessmentRepository> {
  private final ProfileComponent.Module module;

  /**
   * Held as a Provider so the service is obtained on each get() and not when the factory is built.
   */
  private final Provider<AssessmentService> assessmentServiceProvider;

  public ProfileComponent_Module_AssessmentRepository$_assessmentFactory(
      ProfileComponent.Module module, Provider<AssessmentService> assessmentServiceProvider) {
    this.module = module;
    this.assessmentServiceProvider = assessmentServiceProvider;
  }

  /**
   * Every call asks the provider and the module afresh; nothing is stored.
   */
  @Override
  public AssessmentRepository get() {
    return assessmentRepository$_assessment(module, assessmentServiceProvider.get());
  }

  public static ProfileComponent_Module_AssessmentRepository$_assessmentFactory create(
      ProfileComponent.Module module,
      Provider<AssessmentService> assessmentServiceProvider) {
    return new ProfileComponent_Module_AssessmentRepository$_assessmentFactory(module, assessmentServiceProvider);
  }

  public static AssessmentRepository assessmentRepository$_assessment(ProfileComponent.Module instance,
      AssessmentService assessmentService) {
    return Preconditions.checkNotNullFromProvides(instance.assessmentRepository$_assessment(assessmentService));
  }
}
