/*
 * Supplies an AssessmentService through Dagger's Factory interface. get() resolves the Application
 * from its provider and passes it, with the module, to the static proxy. The proxy calls the
 * module's provideAssessmentService and rejects a null result.
 */
package com.belvarex.onboarding.di;

import android.app.Application;

import com.belvarex.onboarding.assessment.personal.api.AssessmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingComponent_Module_ProvideAssessmentServiceFactory implements Factory<AssessmentService> {
  private OnboardingComponent.Module module;

  private Provider<Application> applicationProvider;

  @Override
  public AssessmentService get() {
    return proxyProvideAssessmentService(module, applicationProvider.get());
  }

  public static AssessmentService proxyProvideAssessmentService(OnboardingComponent.Module instance, Application app) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // null is never injected.
    return Preconditions.checkNotNull(instance.provideAssessmentService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
