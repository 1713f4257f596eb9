/*
 * Supplies GetSingleAssessmentResult through Dagger's Factory interface. get() resolves an
 * AssessmentService and passes it, with the module, to the static proxy. The proxy calls
 * provideGetSingleAssessmentResult and rejects a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessmentResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileNetworkComponent_Module_ProvideGetSingleAssessmentResultFactory implements Factory<GetSingleAssessmentResult> {
  private ProfileNetworkComponent.Module module;

  private Provider<AssessmentService> assessmentServiceProvider;

  @Override
  public GetSingleAssessmentResult get() {
    return proxyProvideGetSingleAssessmentResult(module, assessmentServiceProvider.get());
  }

  public static GetSingleAssessmentResult proxyProvideGetSingleAssessmentResult(ProfileNetworkComponent.Module instance,
      AssessmentService api) {
    // The shown module method constructs a new GetSingleAssessmentResult on every call. A null
    // result would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGetSingleAssessmentResult(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
