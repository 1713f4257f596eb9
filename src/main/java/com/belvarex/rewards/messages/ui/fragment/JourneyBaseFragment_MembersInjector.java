package com.belvarex.rewards.messages.ui.fragment;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.MembersInjector;

/**
 * Dagger member injector for JourneyBaseFragment; writes the package-visible preferencesManager
 * field directly, so that field must stay non-private.
 */
public final class JourneyBaseFragment_MembersInjector
    implements MembersInjector<JourneyBaseFragment> {
  public static void injectPreferencesManager(JourneyBaseFragment instance,
      UserPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
