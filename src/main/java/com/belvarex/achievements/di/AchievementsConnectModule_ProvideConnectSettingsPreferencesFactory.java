package com.belvarex.achievements.di;

import android.app.Application;

import com.belvarex.community.preference.settings.ConnectSettingsPreferences;
import com.belvarex.community.user.manager.CommunityUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing an instance of {@link ConnectSettingsPreferences}.
 */
public final class AchievementsConnectModule_ProvideConnectSettingsPreferencesFactory {
  /**
   * Provides an instance of ConnectSettingsPreferences.
   * @param application The application instance.
   * @param userManager The user manager instance.
   * @return The instance of ConnectSettingsPreferences.
   */
  public static ConnectSettingsPreferences provideConnectSettingsPreferences(Application application,
      CommunityUserManager userManager) {
    // Throws if the module method returns null, so callers never receive a null
    // ConnectSettingsPreferences.
    return Preconditions.checkNotNullFromProvides(AchievementsConnectModule.provideConnectSettingsPreferences(application, userManager));
  }
}
