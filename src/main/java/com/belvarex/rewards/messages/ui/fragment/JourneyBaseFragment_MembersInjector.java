/*
 * Dagger members injector that fills the preferencesManager field of a JourneyBaseFragment:
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectPreferencesManager.
 */
package com.belvarex.rewards.messages.ui.fragment;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyBaseFragment_MembersInjector
    implements MembersInjector<JourneyBaseFragment> {
  private final Provider<UserPreferencesManager> preferencesManagerProvider;

  public JourneyBaseFragment_MembersInjector(Provider<UserPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public void injectMembers(JourneyBaseFragment instance) {
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private, and callers that already hold a
   * manager can skip the provider.
   */
  public static void injectPreferencesManager(JourneyBaseFragment instance,
      UserPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
