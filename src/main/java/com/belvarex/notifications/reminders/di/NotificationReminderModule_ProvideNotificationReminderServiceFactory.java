/*
 * Creates the NotificationReminderService from an AuthRetrofitFactory through the static
 * NotificationReminderModule method. get() asks the provider for the Retrofit factory each time
 * and builds a new service. The component calls the static method directly with the parent's
 * factory.
 */
package com.belvarex.notifications.reminders.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.notifications.reminders.service.NotificationReminderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationReminderModule_ProvideNotificationReminderServiceFactory implements Factory<NotificationReminderService> {
  private final Provider<AuthRetrofitFactory> factoryProvider;

  public NotificationReminderModule_ProvideNotificationReminderServiceFactory(
      Provider<AuthRetrofitFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public NotificationReminderService get() {
    return provideNotificationReminderService(factoryProvider.get());
  }

  public static NotificationReminderService provideNotificationReminderService(
      AuthRetrofitFactory factory) {
    // A null service from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NotificationReminderModule.provideNotificationReminderService(factory));
  }
}
