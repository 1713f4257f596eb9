package com.belvarex.community.connect.notifications;

import com.belvarex.community.connect.notifications.network.NotificationClient;
import com.belvarex.community.connect.notifications.network.NotificationService;
import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;

/**
 * Sets the fragment's package-visible fields directly; each injected field needs its own static
 * setter here.
 */
public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  public static void injectNotificationClient(NotificationFragment instance,
      NotificationClient notificationClient) {
    instance.notificationClient = notificationClient;
  }

  public static void injectProfileClient(NotificationFragment instance,
      ProfileClient profileClient) {
    instance.profileClient = profileClient;
  }

  public static void injectNotificationService(NotificationFragment instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }
}
