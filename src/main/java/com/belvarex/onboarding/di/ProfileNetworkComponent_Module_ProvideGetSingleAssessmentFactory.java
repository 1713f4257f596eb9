/*
 * Supplies GetSingleAssessment through Dagger's Factory interface. get() resolves an
 * AssessmentService and hands it, with the module, to the static proxy. The proxy calls
 * provideGetSingleAssessment and rejects a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileNetworkComponent_Module_ProvideGetSingleAssessmentFactory implements Factory<GetSingleAssessment> {
  private ProfileNetworkComponent.Module module;

  private Provider<AssessmentService> assessmentServiceProvider;

  @Override
  public GetSingleAssessment get() {
    return proxyProvideGetSingleAssessment(module, assessmentServiceProvider.get());
  }

  public static GetSingleAssessment proxyProvideGetSingleAssessment(ProfileNetworkComponent.Module instance,
      AssessmentService api) {
    // The shown provideGetSingleAssessment builds a new use case on each call. A null result would
    // throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetSingleAssessment(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
