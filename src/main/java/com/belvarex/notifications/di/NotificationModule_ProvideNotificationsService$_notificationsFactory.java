/*
 * Produces the NotificationsService by passing an AuthRetrofitFactory to NotificationModule. The
 * component calls the static method directly with AppComponent's factory, while get() first pulls
 * the factory from its Provider. Both paths throw if the module hands back null rather than a
 * service.
 */
package com.belvarex.notifications.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.notifications.api.service.NotificationsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvideNotificationsService$_notificationsFactory implements Factory<NotificationsService> {
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public NotificationModule_ProvideNotificationsService$_notificationsFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public NotificationsService get() {
    return provideNotificationsService$_notifications(authRetrofitFactoryProvider.get());
  }

  // Every service from this method comes from a fresh call into NotificationModule; nothing here
  // caches the result between calls.
  public static NotificationsService provideNotificationsService$_notifications(
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(NotificationModule.provideNotificationsService$_notifications(authRetrofitFactory));
  }
}
