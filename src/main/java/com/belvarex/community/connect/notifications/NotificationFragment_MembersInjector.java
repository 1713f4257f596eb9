/*
 * Fills three fields of a NotificationFragment: the notification client, the profile client and
 * the notification service. The constructor keeps one provider per field. injectMembers then calls
 * get() on each provider in that fixed order and hands the result to a static setter. Each setter
 * writes one field on the fragment and has no other effect. The setters can therefore be called on
 * their own to set a single field without touching the rest. Any provider that returns null leaves
 * that field null.
 */
package com.belvarex.community.connect.notifications;

import com.belvarex.community.connect.notifications.network.NotificationClient;
import com.belvarex.community.connect.notifications.network.NotificationService;
import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationClient> notificationClientProvider;

  private final Provider<ProfileClient> profileClientProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationClient> notificationClientProvider,
      Provider<ProfileClient> profileClientProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.notificationClientProvider = notificationClientProvider;
    this.profileClientProvider = profileClientProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  /**
   * Each call pulls new values from all three providers, so a provider that creates objects yields
   * separate instances for separate fragments.
   */
  @Override
  public void injectMembers(NotificationFragment instance) {
    injectNotificationClient(instance, notificationClientProvider.get());
    injectProfileClient(instance, profileClientProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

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
