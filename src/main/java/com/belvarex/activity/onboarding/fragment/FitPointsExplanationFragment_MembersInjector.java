/*
 * Dagger members injector that fills the three package-visible @Inject fields of
 * FitPointsExplanationFragment from providers. injectMembers asks each provider for a value once
 * per call and assigns them in a fixed order: settings client, onboarding client, then preferences
 * manager. The public static inject methods set one field each, so a single dependency can be
 * assigned without building the injector. Whether repeated injections share instances depends on
 * how each provider is scoped, not on this class.
 */
package com.belvarex.activity.onboarding.fragment;

import com.belvarex.activity.onboarding.network.FitnessOnboardingClient;
import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitPointsExplanationFragment_MembersInjector
    implements MembersInjector<FitPointsExplanationFragment> {
  /**
   * The providers are kept rather than their values, so each injectMembers call obtains fresh
   * values through get().
   */
  private final Provider<ActivitySettingsClient> settingsClientProvider;

  private final Provider<FitnessOnboardingClient> onboardingClientProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public FitPointsExplanationFragment_MembersInjector(
      Provider<ActivitySettingsClient> settingsClientProvider,
      Provider<FitnessOnboardingClient> onboardingClientProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.settingsClientProvider = settingsClientProvider;
    this.onboardingClientProvider = onboardingClientProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<FitPointsExplanationFragment> create(
      Provider<ActivitySettingsClient> settingsClientProvider,
      Provider<FitnessOnboardingClient> onboardingClientProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new FitPointsExplanationFragment_MembersInjector(
        settingsClientProvider, onboardingClientProvider, userPreferencesManagerProvider);
  }

  /**
   * Writes the field directly, which works only because the field has no access modifier and this
   * class shares the fragment's package.
   */
  public static void injectSettingsClient(
      FitPointsExplanationFragment instance, ActivitySettingsClient settingsClient) {
    instance.settingsClient = settingsClient;
  }

  public static void injectOnboardingClient(
      FitPointsExplanationFragment instance, FitnessOnboardingClient onboardingClient) {
    instance.onboardingClient = onboardingClient;
  }

  public static void injectUserPreferencesManager(
      FitPointsExplanationFragment instance, UserPreferencesManager userPreferencesManager) {
    instance.userPreferencesManager = userPreferencesManager;
  }

  @Override
  public void injectMembers(FitPointsExplanationFragment instance) {
    // The settings client is set first, then the onboarding client, then the preferences manager;
    // none of them is checked for null.
    injectSettingsClient(instance, settingsClientProvider.get());
    injectOnboardingClient(instance, onboardingClientProvider.get());
    injectUserPreferencesManager(instance, userPreferencesManagerProvider.get());
  }
}
