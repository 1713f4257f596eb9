/*
 * Wraps ProfileComponent.Module so its MoshiJsonFactory for AssessmentProfileRequest can be
 * requested through Factory.get(). create builds the wrapper, and get() forwards to the static
 * method, which calls the module and throws NullPointerException on a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.moshifactories.json.MoshiJsonFactory;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory implements Factory<MoshiJsonFactory<AssessmentProfileRequest>> {
  private final ProfileComponent.Module module;

  public ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory(
      ProfileComponent.Module module) {
    this.module = module;
  }

  /**
   * There are no dependencies to resolve, so each call is only a module call plus the null check.
   */
  @Override
  public MoshiJsonFactory<AssessmentProfileRequest> get() {
    return assessmentProfileRequestJsonFactory$_assessment(module);
  }

  public static ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory create(
      ProfileComponent.Module module) {
    return new ProfileComponent_Module_AssessmentProfileRequestJsonFactory$_assessmentFactory(module);
  }

  public static MoshiJsonFactory<AssessmentProfileRequest> assessmentProfileRequestJsonFactory$_assessment(
      ProfileComponent.Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.assessmentProfileRequestJsonFactory$_assessment());
  }
}
