/*
 * Sets the preferences manager, analytics and user manager fields on a StreaksGlanceReceiver, one
 * static method per field, and the widget component calls all three. Values are stored exactly as
 * given, with no null check here.
 */
package com.belvarex.widget.streaks;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

public final class StreaksGlanceReceiver_MembersInjector {
  public static void injectPreferencesManager(StreaksGlanceReceiver instance,
      PersistentPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectAnalytics(StreaksGlanceReceiver instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserManager(StreaksGlanceReceiver instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
