package com.belvarex.foundation.notifications.plugin.login;

import com.belvarex.foundation.notifications.config.notification.NotificationConfig;
import com.belvarex.foundation.notifications.config.vendor.VendorConfig;
import com.belvarex.foundation.notifications.login.VendorAuth;

import dagger.MembersInjector;

public final class NotificationLoginPlugin_MembersInjector implements MembersInjector<NotificationLoginPlugin> {
  /**
   * Writes the field directly, so the field must not be private.
   */
  public static void injectVendorConfig(NotificationLoginPlugin instance,
      VendorConfig vendorConfig) {
    instance.vendorConfig = vendorConfig;
  }

  /**
   * Plain field assignment; a null argument is stored as is.
   */
  public static void injectVendorAuth(NotificationLoginPlugin instance, VendorAuth vendorAuth) {
    instance.vendorAuth = vendorAuth;
  }

  /**
   * The three inject methods touch separate fields and may run in any order.
   */
  public static void injectNotificationConfig(NotificationLoginPlugin instance,
      NotificationConfig notificationConfig) {
    instance.notificationConfig = notificationConfig;
  }
}
