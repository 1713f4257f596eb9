package com.belvarex.foundation.notifications.plugin.login;

import com.belvarex.foundation.notifications.config.vendor.VendorConfig;
import com.belvarex.foundation.notifications.login.VendorAuth;

import dagger.MembersInjector;

public final class NotificationLogoutPlugin_MembersInjector implements MembersInjector<NotificationLogoutPlugin> {
  /**
   * Writes the field directly, so it must not be private.
   */
  public static void injectVendorAuth(NotificationLogoutPlugin instance, VendorAuth vendorAuth) {
    instance.vendorAuth = vendorAuth;
  }

  /**
   * Independent of injectVendorAuth; the order of the two calls does not matter.
   */
  public static void injectVendorConfig(NotificationLogoutPlugin instance,
      VendorConfig vendorConfig) {
    instance.vendorConfig = vendorConfig;
  }
}
