/*
 * Field-injection helpers for TrackingGlanceReceiver: each static method overwrites one receiver
 * field (preferences manager, analytics or user manager) with the given instance. The methods do
 * not depend on one another, so any call order works, and a null argument is stored as is.
 */
package com.belvarex.widget.tracking;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.PersistentPreferencesManager;

public final class TrackingGlanceReceiver_MembersInjector {
  public static void injectPreferencesManager(TrackingGlanceReceiver receiver,
                                              PersistentPreferencesManager preferencesManager) {
    receiver.preferencesManager = preferencesManager;
  }

  public static void injectAnalytics(TrackingGlanceReceiver receiver, Analytics analytics) {
    receiver.analytics = analytics;
  }

  public static void injectUserManager(TrackingGlanceReceiver receiver, UserManager userManager) {
    receiver.userManager = userManager;
  }
}
