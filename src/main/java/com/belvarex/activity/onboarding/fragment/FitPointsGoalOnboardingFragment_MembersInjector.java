/*
 * Dagger members injector that fills the two package-visible @Inject fields of
 * FitPointsGoalOnboardingFragment. injectMembers takes a value from each provider on every call
 * and sets the onboarding client first, then the preferences manager. The fragment's onCreateView
 * writes through the preferences manager, so injection must finish before that step, and the
 * fragment calls its component in onCreate for this.
 */
package com.belvarex.activity.onboarding.fragment;

import com.belvarex.activity.onboarding.network.FitnessOnboardingClient;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitPointsGoalOnboardingFragment_MembersInjector
    implements MembersInjector<FitPointsGoalOnboardingFragment> {
  /**
   * Providers are stored rather than values, so each injection calls get() again; whether the
   * values are shared depends on the provider's scope.
   */
  private final Provider<FitnessOnboardingClient> fitnessOnboardingClientProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public FitPointsGoalOnboardingFragment_MembersInjector(
      Provider<FitnessOnboardingClient> fitnessOnboardingClientProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.fitnessOnboardingClientProvider = fitnessOnboardingClientProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  public static MembersInjector<FitPointsGoalOnboardingFragment> create(
      Provider<FitnessOnboardingClient> fitnessOnboardingClientProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new FitPointsGoalOnboardingFragment_MembersInjector(
        fitnessOnboardingClientProvider, userPreferencesManagerProvider);
  }

  /**
   * Assigns the field directly, which depends on it having no access modifier and on this class
   * sharing the fragment's package.
   */
  public static void injectFitnessOnboardingClient(
      FitPointsGoalOnboardingFragment instance, FitnessOnboardingClient fitnessOnboardingClient) {
    instance.fitnessOnboardingClient = fitnessOnboardingClient;
  }

  public static void injectUserPreferencesManager(
      FitPointsGoalOnboardingFragment instance, UserPreferencesManager userPreferencesManager) {
    instance.userPreferencesManager = userPreferencesManager;
  }

  @Override
  public void injectMembers(FitPointsGoalOnboardingFragment instance) {
    // Neither value is checked for null before it is assigned.
    injectFitnessOnboardingClient(instance, fitnessOnboardingClientProvider.get());
    injectUserPreferencesManager(instance, userPreferencesManagerProvider.get());
  }
}
