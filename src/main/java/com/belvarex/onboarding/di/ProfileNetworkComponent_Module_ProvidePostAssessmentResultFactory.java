/*
 * Supplies PostAssessmentResult through Dagger's Factory interface. get() resolves an
 * AssessmentService and passes it, with the module, to the static proxy. The proxy calls
 * providePostAssessmentResult and refuses a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.profile.usecase.PostAssessmentResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileNetworkComponent_Module_ProvidePostAssessmentResultFactory implements Factory<PostAssessmentResult> {
  private ProfileNetworkComponent.Module module;

  private Provider<AssessmentService> assessmentServiceProvider;

  @Override
  public PostAssessmentResult get() {
    return proxyProvidePostAssessmentResult(module, assessmentServiceProvider.get());
  }

  public static PostAssessmentResult proxyProvidePostAssessmentResult(ProfileNetworkComponent.Module instance,
      AssessmentService api) {
    // The shown module method returns a new PostAssessmentResult per call. A null result would
    // throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePostAssessmentResult(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
