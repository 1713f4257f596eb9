/*
 * Writes three dependencies straight into a ConnectFragment's fields, one static method each. None
 * of them reads another field or checks its argument, so they can run in any order, and a null is
 * stored as given.
 */
package com.belvarex.community.feed;

import com.belvarex.community.common.settings.network.SettingClient;
import com.belvarex.community.connect.notifications.service.NotificationService;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

public final class ConnectFragment_MembersInjector {
  public static void injectNotificationService(ConnectFragment instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  public static void injectSettingClient(ConnectFragment instance, SettingClient settingClient) {
    instance.settingClient = settingClient;
  }

  public static void injectUserPreferencesManager(ConnectFragment instance,
      UserPreferencesManager userPreferencesManager) {
    instance.userPreferencesManager = userPreferencesManager;
  }
}
