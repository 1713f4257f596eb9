/*
 * Supplies SetActivityGoal through Dagger's Factory interface. get() resolves an AssessmentService
 * and passes it, with the module, to the static proxy. The proxy calls provideSetActivityGoal and
 * rejects null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.profile.usecase.SetActivityGoal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileNetworkComponent_Module_ProvideSetActivityGoalFactory implements Factory<SetActivityGoal> {
  private ProfileNetworkComponent.Module module;

  private Provider<AssessmentService> assessmentServiceProvider;

  @Override
  public SetActivityGoal get() {
    return proxyProvideSetActivityGoal(module, assessmentServiceProvider.get());
  }

  public static SetActivityGoal proxyProvideSetActivityGoal(ProfileNetworkComponent.Module instance,
      AssessmentService api) {
    // The shown module method builds a new SetActivityGoal on each call. A null result would throw
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSetActivityGoal(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
