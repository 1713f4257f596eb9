/*
 * Supplies the Assessment held or built by the profile module. create() or the constructor keeps
 * the module. Each get() goes through the static proxy, which calls the module's no-argument
 * method and rejects null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.personal.model.Assessment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileComponent_Module_Assessment$android_assessment_releaseFactory implements Factory<Assessment> {
  private final ProfileComponent.Module module;

  public ProfileComponent_Module_Assessment$android_assessment_releaseFactory(ProfileComponent.Module module) {
    this.module = module;
  }

  @Override
  public Assessment get() {
    // Nothing is cached here, so the module method runs on every call.
    return proxyAssessment$android_assessment_release(module);
  }

  public static ProfileComponent_Module_Assessment$android_assessment_releaseFactory create(
      ProfileComponent.Module module) {
    return new ProfileComponent_Module_Assessment$android_assessment_releaseFactory(module);
  }

  public static Assessment proxyAssessment$android_assessment_release(ProfileComponent.Module instance) {
    // If the module yields no Assessment, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.assessment$android_assessment_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
