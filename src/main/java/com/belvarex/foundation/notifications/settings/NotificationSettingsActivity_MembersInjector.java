/*
 * Sets the notification manager field on an existing NotificationSettingsActivity, resolving the
 * provider once per injectMembers call and handing the value to a static setter that assigns it
 * directly.
 */
package com.belvarex.foundation.notifications.settings;

import androidx.core.app.NotificationManagerCompat;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public NotificationSettingsActivity_MembersInjector(
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Callable on its own to set the field without a provider, for example with a substitute
   * manager.
   */
  public static void injectNotificationManager(NotificationSettingsActivity instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
