/*
 * Fills the three dependency fields of an already constructed NotificationLoginPlugin.
 * injectMembers resolves each provider once, in the order vendor config, vendor auth, notification
 * config, and hands each value to a static setter that writes the field directly. Those setters
 * can also be called on their own to set a single field.
 */
package com.belvarex.foundation.notifications.plugin.login;

import com.belvarex.foundation.notifications.config.notification.NotificationConfig;
import com.belvarex.foundation.notifications.config.vendor.VendorConfig;
import com.belvarex.foundation.notifications.login.VendorAuth;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationLoginPlugin_MembersInjector implements MembersInjector<NotificationLoginPlugin> {
  private final Provider<VendorConfig> vendorConfigProvider;

  private final Provider<VendorAuth> vendorAuthProvider;

  private final Provider<NotificationConfig> notificationConfigProvider;

  public NotificationLoginPlugin_MembersInjector(Provider<VendorConfig> vendorConfigProvider,
      Provider<VendorAuth> vendorAuthProvider,
      Provider<NotificationConfig> notificationConfigProvider) {
    this.vendorConfigProvider = vendorConfigProvider;
    this.vendorAuthProvider = vendorAuthProvider;
    this.notificationConfigProvider = notificationConfigProvider;
  }

  @Override
  public void injectMembers(NotificationLoginPlugin instance) {
    // Each get happens here, at injection time, so a provider that creates new objects yields
    // fresh ones for every plugin injected.
    injectVendorConfig(instance, vendorConfigProvider.get());
    injectVendorAuth(instance, vendorAuthProvider.get());
    injectNotificationConfig(instance, notificationConfigProvider.get());
  }

  public static void injectVendorConfig(NotificationLoginPlugin instance,
      VendorConfig vendorConfig) {
    // Direct field write, so the field must be visible from this package.
    instance.vendorConfig = vendorConfig;
  }

  public static void injectVendorAuth(NotificationLoginPlugin instance, VendorAuth vendorAuth) {
    instance.vendorAuth = vendorAuth;
  }

  public static void injectNotificationConfig(NotificationLoginPlugin instance,
      NotificationConfig notificationConfig) {
    instance.notificationConfig = notificationConfig;
  }
}
