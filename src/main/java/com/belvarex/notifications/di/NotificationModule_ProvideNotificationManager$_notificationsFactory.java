/*
 * Turns an Application into a NotificationManagerCompat by delegating to NotificationModule. get()
 * reads the Application from its Provider on every call, while the static method accepts an
 * Application directly. Both paths throw if the module returns null instead of a manager.
 */
package com.belvarex.notifications.di;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvideNotificationManager$_notificationsFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Application> applicationProvider;

  public NotificationModule_ProvideNotificationManager$_notificationsFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The Provider is read again on each get(), so every call passes the Application the Provider
    // currently supplies.
    return provideNotificationManager$_notifications(applicationProvider.get());
  }

  public static NotificationManagerCompat provideNotificationManager$_notifications(
      Application application) {
    return Preconditions.checkNotNullFromProvides(NotificationModule.provideNotificationManager$_notifications(application));
  }
}
