/*
 * Injection factory that obtains NotificationManagerCompat from the NotificationModule provider
 * method, feeding it the Application pulled from the held provider on each get.
 */
package com.belvarex.foundation.notifications.di;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationManager$android_foundation_releaseFactory implements Factory<NotificationManagerCompat> {
  private Provider<Application> appProvider;

  public NotificationModule_ProvideNotificationManager$android_foundation_releaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return proxyProvideNotificationManager$android_foundation_release(appProvider.get());
  }

  /**
   * Static entry usable without a factory instance; it throws a NullPointerException with the
   * given message if the module method returns null, since the binding is not marked nullable.
   */
  public static NotificationManagerCompat proxyProvideNotificationManager$android_foundation_release(Application app) {
    return Preconditions.checkNotNull(NotificationModule.provideNotificationManager$android_foundation_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
