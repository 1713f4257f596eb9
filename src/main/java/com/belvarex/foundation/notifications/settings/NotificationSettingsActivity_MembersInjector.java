package com.belvarex.foundation.notifications.settings;

import androidx.core.app.NotificationManagerCompat;

import dagger.MembersInjector;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  /**
   * Writes the field directly, so the activity field must not be private.
   */
  public static void injectNotificationManager(NotificationSettingsActivity instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
