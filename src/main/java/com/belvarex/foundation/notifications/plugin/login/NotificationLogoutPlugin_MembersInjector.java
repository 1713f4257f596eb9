/*
 * Sets the vendor auth and vendor config fields on an existing NotificationLogoutPlugin. create
 * wraps the two providers, and injectMembers gets auth first, then config, passing each to a
 * static setter that assigns the field directly.
 */
package com.belvarex.foundation.notifications.plugin.login;

import com.belvarex.foundation.notifications.config.vendor.VendorConfig;
import com.belvarex.foundation.notifications.login.VendorAuth;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationLogoutPlugin_MembersInjector implements MembersInjector<NotificationLogoutPlugin> {
  private final Provider<VendorAuth> vendorAuthProvider;

  private final Provider<VendorConfig> vendorConfigProvider;

  public NotificationLogoutPlugin_MembersInjector(Provider<VendorAuth> vendorAuthProvider,
      Provider<VendorConfig> vendorConfigProvider) {
    this.vendorAuthProvider = vendorAuthProvider;
    this.vendorConfigProvider = vendorConfigProvider;
  }

  /**
   * Returns the injector typed as MembersInjector; the providers are stored, not resolved, until
   * injectMembers runs.
   */
  public static MembersInjector<NotificationLogoutPlugin> create(
      Provider<VendorAuth> vendorAuthProvider, Provider<VendorConfig> vendorConfigProvider) {
    return new NotificationLogoutPlugin_MembersInjector(vendorAuthProvider, vendorConfigProvider);
  }

  @Override
  public void injectMembers(NotificationLogoutPlugin instance) {
    injectVendorAuth(instance, vendorAuthProvider.get());
    injectVendorConfig(instance, vendorConfigProvider.get());
  }
  /**
   * Overwrites any value already in the field, and a null argument is stored as is.
   */
  public static void injectVendorAuth(NotificationLogoutPlugin instance, VendorAuth vendorAuth) {
    instance.vendorAuth = vendorAuth;
  }

  public static void injectVendorConfig(NotificationLogoutPlugin instance,
      VendorConfig vendorConfig) {
    instance.vendorConfig = vendorConfig;
  }
}
