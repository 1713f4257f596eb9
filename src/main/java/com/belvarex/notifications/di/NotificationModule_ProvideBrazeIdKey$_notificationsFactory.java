/*
 * Supplies the VendorKey for Braze from an Env, either through get() with a Provider or directly
 * through the static method, which the component uses. Both paths delegate to NotificationModule
 * and throw if it returns null.
 */
package com.belvarex.notifications.di;

import com.belvarex.networking.Env;
import com.belvarex.notifications.config.keys.VendorKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvideBrazeIdKey$_notificationsFactory implements Factory<VendorKey> {
  private final Provider<Env> envProvider;

  public NotificationModule_ProvideBrazeIdKey$_notificationsFactory(Provider<Env> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public VendorKey get() {
    return provideBrazeIdKey$_notifications(envProvider.get());
  }

  // This static form lets callers that already hold an Env skip creating a Provider or a factory
  // instance.
  public static VendorKey provideBrazeIdKey$_notifications(Env env) {
    return Preconditions.checkNotNullFromProvides(NotificationModule.provideBrazeIdKey$_notifications(env));
  }
}
