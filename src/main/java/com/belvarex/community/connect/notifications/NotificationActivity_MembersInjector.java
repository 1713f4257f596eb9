/*
 * Fills the two client fields of a NotificationActivity from the providers given to the
 * constructor. injectMembers asks each provider for a fresh value on every call and then writes it
 * through the matching static method. The static methods each set one field directly, so the
 * fields must be visible to code in this package.
 */
package com.belvarex.community.connect.notifications;

import com.belvarex.community.connect.notifications.network.NotificationClient;
import com.belvarex.community.connect.profile.network.ProfileClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationClient> notificationClientProvider;

  private final Provider<ProfileClient> profileClientProvider;

  public NotificationActivity_MembersInjector(Provider<NotificationClient> notificationClientProvider,
      Provider<ProfileClient> profileClientProvider) {
    this.notificationClientProvider = notificationClientProvider;
    this.profileClientProvider = profileClientProvider;
  }

  /**
   * Fetches the notification client before the profile client and stores each value as soon as it
   * is fetched.
   */
  @Override
  public void injectMembers(NotificationActivity instance) {
    injectNotificationClient(instance, notificationClientProvider.get());
    injectProfileClient(instance, profileClientProvider.get());
  }

  public static void injectNotificationClient(NotificationActivity instance,
      NotificationClient notificationClient) {
    instance.notificationClient = notificationClient;
  }

  public static void injectProfileClient(NotificationActivity instance,
      ProfileClient profileClient) {
    instance.profileClient = profileClient;
  }
}
